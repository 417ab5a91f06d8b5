// Stand-in for a Google Mobile Ads SDK internal, renamed: the ads flags of the start-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class j_2 {
    /** Whether the start-up may leave the calling thread (read together with n_2's flags). */
    public static final AdsFlag<Boolean> p = new AdsFlag<>("gads:init:off_calling_thread", true);

    private j_2() {
    }

    /** Readies the flags before the start-up reads them. No flag server is reached, so each flag
     *  keeps what its source holds, or its default. */
    public static void a(Context context) {
    }
}
