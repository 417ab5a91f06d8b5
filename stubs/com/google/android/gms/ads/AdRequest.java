// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads): built as the screens
// build it. It carries nothing, as no ad server is asked.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a load that could not reach an ad server. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
