package texts

import android.text.Editable

/** A form field's text, or null when it is blank, so an empty field is stored as no value. */
fun Editable?.asString(): String? = this?.toString()?.takeIf { it.isNotBlank() }
