package com.brivovio.notecontrol.ui.utils

import java.text.NumberFormat

/**
 * A money amount in the default locale's currency format; null counts as 0.
 */
fun Double?.format(): String = NumberFormat.getCurrencyInstance().format(this ?: 0.0)
