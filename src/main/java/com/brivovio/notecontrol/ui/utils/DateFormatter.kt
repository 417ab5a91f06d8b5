/*
 * Formats a LocalDate in the default locale's medium style. The top-level value captures today's
 * date only once, when first initialized.
 */
package com.brivovio.notecontrol.ui.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

val todayAsFormattedString: String = LocalDate.now().formatMedium()

fun LocalDate.formatMedium(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    return formatter.format(this)
}
