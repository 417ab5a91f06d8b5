// Stand-in for a Google Mobile Ads SDK internal, renamed: the adapter creator that the ads
// start-up registers. No ad network adapters come with the app, so it creates none.
package com.google.android.gms.internal.ads;

public final class W_2 extends b_2 implements X_2 {
    public W_2() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
