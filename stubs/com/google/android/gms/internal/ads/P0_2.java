// Stand-in for a Google Mobile Ads SDK internal, renamed: a step that runs and returns its
// result.
package com.google.android.gms.internal.ads;

public interface P0_2 {
    Object a();
}
