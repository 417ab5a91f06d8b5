// Stand-in for a Google Mobile Ads SDK internal, renamed: where the ads start-up runs.
package com.google.android.gms.internal.ads;

public final class n_2 {
    /** Start on the background pool. */
    public static final AdsFlag<Boolean> a = new AdsFlag<>("gads:init:background_pool", false);
    /** Start on the sequential pool. */
    public static final AdsFlag<Boolean> b = new AdsFlag<>("gads:init:sequential_pool", false);

    private n_2() {
    }
}
