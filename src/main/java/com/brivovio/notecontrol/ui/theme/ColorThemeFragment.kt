/*
 * Shows the color themes in a recycler view and applies the one the user taps. Each tap goes to
 * the view model, which answers through one-shot events: a recreate event restarts the host
 * activity and an error event shows a toast. An interstitial ad loads in the background and is
 * shown on some taps, paced by a counter kept in shared preferences.
 */
package com.brivovio.notecontrol.ui.theme

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.list.ItemAdapter
import app.model.ColorTheme
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.databinding.ListContentBinding
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dagger.hilt.android.AndroidEntryPoint
import viewmodel.ViewModelFactories

@AndroidEntryPoint
class ColorThemeFragment : Fragment(R.layout.list_content) {

    /**
     * viewModels() below is given no factory, so it uses this property, which wraps the default
     * factory with ViewModelFactories.forFragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    private val viewModel: ColorThemeViewModel by viewModels()

    private lateinit var binding: ListContentBinding

    private lateinit var adapter: ItemAdapter

    /**
     * Stays null until the load callback below delivers an ad; until then the safe-call show on a
     * tap does nothing.
     */
    var interstitialAd: InterstitialAd? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListContentBinding.bind(view)

        // The constructor argument 2 is passed through unchanged; the lambda runs once for each
        // theme tap.
        adapter = ItemAdapter(2) { theme ->
            val sharedPrefs: SharedPreferences =
                requireActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            val edit = sharedPrefs.edit()
            // Every few theme picks an interstitial is shown and the counter starts over
            val themeCount = sharedPrefs.getInt("theme_ads_count", 0)
            // With the counter starting at 0, taps one to three store 1, 2 and 3; the fourth tap
            // reads 3, resets to 0 and shows the ad, so an ad comes once every four taps, and the
            // reset happens even when no ad has loaded.
            if (themeCount > 2) {
                edit.putInt("theme_ads_count", 0)
                edit.apply()
                Analytics.log(this, "color theme show ads")
                interstitialAd?.show(requireActivity())
            } else {
                edit.putInt("theme_ads_count", themeCount + 1)
                edit.apply()
            }
            // The theme is applied whether or not an ad was shown; the cast throws if the adapter
            // passes something other than a ColorTheme.
            viewModel.setTheme(theme as ColorTheme)
        }
        binding.recyclerView.adapter = adapter

        val adRequest = AdRequest.Builder().build()
        val fullAdUnit = getString(R.string.admob_full_theme_ad_unit)
        // Loading is asynchronous, so the ad field is filled later, and only when loading
        // succeeds.
        InterstitialAd.load(
            requireContext(),
            fullAdUnit,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )
        interstitialAd?.setOnPaidEventListener { adValue ->
            Analytics.logAdValue(this, adValue)
        }

        // Observers are tied to the view lifecycle so they stop when the view is destroyed, not
        // only the fragment.
        viewModel.themes.observe(viewLifecycleOwner) { adapter.submitList(it) }

        viewModel.recreate.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                requireActivity().recreate()
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                ToastHelper.show(this, it.message)
            }
        }

        // The list arrives through the themes observer above.
        viewModel.getColorThemes()

        Analytics.log(this, "Color theme")
    }

}
