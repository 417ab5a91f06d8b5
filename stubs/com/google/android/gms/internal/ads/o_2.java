// Stand-in for a Google Mobile Ads SDK internal, renamed: the ads flags of where the flags load.
package com.google.android.gms.internal.ads;

public final class o_2 {
    /** Leave the flag preferences without a change listener. */
    public static final AdsFlag<Boolean> a = new AdsFlag<>("gads:flags:no_listener", false);
    /** Always read the flags of the app's own context. */
    public static final AdsFlag<Boolean> b = new AdsFlag<>("gads:flags:app_context", false);
    /** Read the flags of the app's own context when its settings enable local flags. */
    public static final AdsFlag<Boolean> c = new AdsFlag<>("gads:flags:local_flags", false);

    private o_2() {
    }
}
