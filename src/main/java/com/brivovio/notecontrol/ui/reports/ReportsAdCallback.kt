/*
 * Routes interstitial ad load results by an integer type. Type 0 treats the fragment as a
 * ReportsFragment and shows the ad at once, while any other value hands the ad to a
 * ColorThemeFragment to keep. The type must match the fragment's class, or the cast throws.
 */
package com.brivovio.notecontrol.ui.reports

import androidx.fragment.app.Fragment
import com.brivovio.notecontrol.ui.theme.ColorThemeFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ReportsAdCallback(private val type: Int, private val fragment: Fragment) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(event: LoadAdError) {
        when (type) {
            0 -> onReportsAdFailedToLoad(event)
            else -> onThemeAdFailedToLoad(event)
        }
    }

    private fun onReportsAdFailedToLoad(event: LoadAdError) {

    }

    private fun onThemeAdFailedToLoad(event: LoadAdError) {

    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (type) {
            // When the fragment is no longer attached, activity is null and the loaded ad is
            // dropped without being shown.
            0 -> (fragment as ReportsFragment).activity?.let { interstitialAd.show(it) }

            else -> (fragment as ColorThemeFragment).interstitialAd = interstitialAd
        }
    }
}
