/*
 * Holds the dialog's two navigation arguments and rebuilds them from a Bundle. Each key is checked
 * before it is read, so a missing or null argument fails with IllegalArgumentException.
 */
package app.core2

import android.os.Bundle
import androidx.navigation.NavArgs

data class OutOfAppWarningDialogFragmentArgs(
    val invalidationReason: String,
    val themeId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutOfAppWarningDialogFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = OutOfAppWarningDialogFragmentArgs::class.java.classLoader
            require(bundle.containsKey("invalidationReason")) {
                "Required argument \"invalidationReason\" is missing and does not have an android:defaultValue"
            }
            // A key that is present but holds null still fails here.
            val invalidationReason = requireNotNull(bundle.getString("invalidationReason")) {
                "Argument \"invalidationReason\" is marked as non-null but was passed a null value."
            }
            // Checked explicitly because getInt would otherwise return 0 for a missing key without
            // complaint.
            require(bundle.containsKey("themeId")) {
                "Required argument \"themeId\" is missing and does not have an android:defaultValue"
            }
            return OutOfAppWarningDialogFragmentArgs(
                invalidationReason,
                bundle.getInt("themeId")
            )
        }
    }

}
