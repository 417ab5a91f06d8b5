// Stand-in for a Google Mobile Ads SDK internal, renamed: how many crashes (a) or start attempts
// (b) without a flag write stop the flags from loading; 0 never stops them.
package com.google.android.gms.internal.ads;

public final class n0 {
    public static final AdsFlag<Long> a = new AdsFlag<>("gads:flags:crash_threshold", 0L);
    public static final AdsFlag<Long> b = new AdsFlag<>("gads:flags:init_threshold", 0L);

    private n0() {
    }
}
