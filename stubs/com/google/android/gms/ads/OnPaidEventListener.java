// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener: told what a shown ad earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
