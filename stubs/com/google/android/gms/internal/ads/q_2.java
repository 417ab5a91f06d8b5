// Stand-in for a Google Mobile Ads SDK internal, renamed: the source that the ads flags read,
// none until the flags are loaded.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class q_2 {
    public static final AtomicReference<h_2> a = new AtomicReference<>();

    private q_2() {
    }
}
