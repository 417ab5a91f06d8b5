package app.analytics

import androidx.fragment.app.Fragment
import com.brivovio.notecontrol.ui.main.MainActivity
import com.google.android.gms.ads.AdValue

/**
 * The theme screen's analytics: each event goes to the app's one screen logger.
 */
object Analytics {
    fun log(fragment: Fragment, name: String) = (fragment.requireActivity() as MainActivity).logScreenView(name)

    fun logAdValue(fragment: Fragment, adValue: AdValue) =
        log(fragment, "ad value ${adValue.valueMicros} ${adValue.currencyCode}")
}
