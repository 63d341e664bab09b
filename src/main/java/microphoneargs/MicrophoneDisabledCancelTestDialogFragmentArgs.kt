/*
 * Holds the themeId navigation argument of the microphone-disabled cancel dialog and rebuilds it
 * from the dialog's argument bundle.
 */
package microphoneargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The microphone-disabled cancel dialog's navigation arguments: the theme of the screen that opened it.
 */
data class MicrophoneDisabledCancelTestDialogFragmentArgs(
    val themeId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MicrophoneDisabledCancelTestDialogFragmentArgs {
            // The class loader is set before reading, so parcelable values in the bundle unpack
            // with the app's classes.
            bundle.classLoader = MicrophoneDisabledCancelTestDialogFragmentArgs::class.java.classLoader
            // themeId has no default, so a missing key fails immediately instead of silently
            // reading getInt's 0.
            if (!bundle.containsKey("themeId")) {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }
            return MicrophoneDisabledCancelTestDialogFragmentArgs(bundle.getInt("themeId"))
        }
    }
}
