/*
 * Answers incoming Parcel calls for a paid-event listener by switching on the integer code passed
 * to h. Code 1 reads an AdValue and, when a listener is held, logs a screen view through the
 * activity of the fragment that owns the listener. Code 2 reports whether no listener is held, and
 * any other code returns false.
 */
package ads.client

import android.os.Parcel
import com.brivovio.notecontrol.ui.theme.ColorThemeFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.b_2
import com.google.android.gms.internal.ads.c
import holder.FragmentHolder
import com.brivovio.notecontrol.ui.main.MainActivity

class PaidEventListenerStub(val paidEventListener: OnPaidEventListener?) : b_2("com.google.android.gms.ads.internal.client.IOnPaidEventListener"), PaidEventListener {
    override fun h(code: Int, data: Parcel, reply: Parcel): Boolean {
        return when (code) {
            1 -> {
                val adValue = c.a(data, AdValue.CREATOR) as AdValue
                c.b(data)
                paidEventListener?.let {
                    // The listener must be a FragmentHolder whose owner is a ColorThemeFragment
                    // inside a MainActivity, or these casts throw ClassCastException.
                    val fragment = (it as FragmentHolder).owner as ColorThemeFragment
                    (fragment.requireActivity() as MainActivity).logScreenView("color theme paid ads")
                }
                reply.writeNoException()
                true
            }
            2 -> {
                val isEmpty=paidEventListener==null
                reply.writeNoException()
                // Writes 1 when no listener is held and 0 when one is.
                reply.writeInt(if(isEmpty)1 else 0)
                true
            }
            else -> false
        }
    }
}
