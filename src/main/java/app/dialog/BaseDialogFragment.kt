package app.dialog

/**
 * The base of the app's dialogs: AndroidX's DialogFragment.
 */
typealias BaseDialogFragment = androidx.fragment.app.DialogFragment
