/*
 * Shows a short toast from a fragment; requireContext throws when the fragment is not attached.
 */
package ui

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A short toast over the screen. */
fun Fragment.showToastShort(message: String) =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/**
 * The same toast, with its text from a string resource id.
 */
fun Fragment.showToastShortResource(@StringRes message: Int) =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
