/*
 * Turns a navigation Bundle into a typed value that holds the required themeId, and fails at once
 * if that argument is absent.
 */
package selbezo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScreenSharingCancelTestDialogFragmentArgs(
    val themeId: Int
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScreenSharingCancelTestDialogFragmentArgs {
            bundle.classLoader = ScreenSharingCancelTestDialogFragmentArgs::class.java.classLoader
            val tmpThemeId: Int
            // The key check is needed because getInt returns 0 for a missing key, which would
            // otherwise pass silently as a theme id.
            if (bundle.containsKey("themeId")) {
                tmpThemeId = bundle.getInt("themeId")
            } else {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }
            return ScreenSharingCancelTestDialogFragmentArgs(tmpThemeId)
        }
    }
}
