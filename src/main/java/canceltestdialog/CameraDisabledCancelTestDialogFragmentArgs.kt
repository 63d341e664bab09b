/*
 * Rebuilds the cancel dialog's arguments from a navigation Bundle; the theme id has no default, so
 * fromBundle either finds it under "themeId" or throws.
 */
package canceltestdialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The camera-disabled cancel dialog's navigation arguments: the theme of the screen that opened it.
 */
data class CameraDisabledCancelTestDialogFragmentArgs(
    val themeId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraDisabledCancelTestDialogFragmentArgs {
            bundle.classLoader = CameraDisabledCancelTestDialogFragmentArgs::class.java.classLoader
            // getInt alone would return 0 for an absent key, so the key's presence is checked
            // first.
            if (!bundle.containsKey("themeId")) {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }
            return CameraDisabledCancelTestDialogFragmentArgs(bundle.getInt("themeId"))
        }
    }
}
