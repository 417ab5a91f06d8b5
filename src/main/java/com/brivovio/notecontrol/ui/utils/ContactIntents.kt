/*
 * Turns a contact's address, e-mail or phone number into an intent that hands the action to
 * another app, and offers a dialog that picks one of the three phone actions.
 */
package com.brivovio.notecontrol.ui.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.brivovio.notecontrol.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The contact buttons' intents: map, e-mail, SMS, phone, WhatsApp, and a chooser of the phone ones.
 */
fun Fragment.openLocation(address: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))

/**
 * With ACTION_SENDTO and mailto, only e-mail apps answer; the address is not encoded.
 */
fun Fragment.sendEmail(email: String) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))

fun Fragment.callNumberInSmsApp(phoneNumber: String) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")))

/**
 * ACTION_DIAL only fills in the dialer, leaving the user to place the call.
 */
fun Fragment.callNumber(phoneNumber: String) =
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))

/**
 * Only digits are kept for the link, so "+34 600-12" becomes 3460012.
 */
fun Fragment.callNumberInWhatsApp(phoneNumber: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phoneNumber.filter { it.isDigit() })))

fun Fragment.openPopupMenuOptions(phoneNumber: String) {
    val options = arrayOf(getString(R.string.contact_call), getString(R.string.contact_sms), getString(R.string.contact_whatsapp))
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(phoneNumber)
        .setItems(options) { _, which ->
            when (which) {
                // The index matches the order of options above: 0 calls, 1 texts, and anything
                // else opens WhatsApp.
                0 -> callNumber(phoneNumber)
                1 -> callNumberInSmsApp(phoneNumber)
                else -> callNumberInWhatsApp(phoneNumber)
            }
        }
        .show()
}

/** The tint of a contact button whose field is present: the theme's primary colour. */
fun Fragment.activeTint(): Int = MaterialColors.getColor(requireView(), R.attr.colorPrimary)
