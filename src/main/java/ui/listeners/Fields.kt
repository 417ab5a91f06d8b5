package ui.listeners

import android.widget.EditText

/** A text field with an end icon. */
interface FormField {
    val input: EditText?

    /** Updates the field after its text changed. */
    fun refresh()
}

/** A password field whose end icon shows or hides the password. */
interface PasswordField : FormField

/** Goes back to its first state. */
fun interface Resettable {
    fun reset()
}

/** The layout that holds a field's end icons. */
interface FieldLayout
