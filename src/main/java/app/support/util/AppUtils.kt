/*
 * Shows short or long toasts over a fragment's screen, from a ready string or a string resource
 * id. Every call goes through requireContext, so it throws IllegalStateException when the fragment
 * is not attached.
 */
package app.support.util

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Toasts over a fragment's screen. */
object AppUtils {
    @JvmStatic
    fun showToastShort(fragment: Fragment, message: String) =
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showToastLong(fragment: Fragment, message: String) =
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()

    /**
     * The Int overload resolves the resource id inside Toast.makeText, so an unknown id throws
     * Resources.NotFoundException.
     */
    @JvmStatic
    fun showToastShortResource(fragment: Fragment, @StringRes message: Int) =
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showToastLongResource(fragment: Fragment, @StringRes message: Int) =
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
}
