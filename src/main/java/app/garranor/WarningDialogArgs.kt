/*
 * Reads the warning dialog's navigation arguments from a Bundle into an immutable args object,
 * requiring both a non-null invalidationReason and a themeId.
 */
package app.garranor

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViolationAbuseWarningDialogFragmentArgs(
    val invalidationReason: String,
    val themeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViolationAbuseWarningDialogFragmentArgs {
            // Setting the class loader lets the Bundle unparcel its values with this app's
            // classes.
            bundle.classLoader = ViolationAbuseWarningDialogFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null are rejected with different messages.
            val invalidationReason = if (bundle.containsKey("invalidationReason")) {
                bundle.getString("invalidationReason") ?: throw IllegalArgumentException("""Argument "invalidationReason" is marked as non-null but was passed a null value.""")
            } else {
                throw IllegalArgumentException("""Required argument "invalidationReason" is missing and does not have an android:defaultValue""")
            }
            // The containsKey check is needed because getInt returns 0 for a missing key, which
            // would otherwise silently become themeId 0.
            val themeId = if (bundle.containsKey("themeId")) bundle.getInt("themeId") else throw IllegalArgumentException("""Required argument "themeId" is missing and does not have an android:defaultValue""")
            return ViolationAbuseWarningDialogFragmentArgs(invalidationReason, themeId)
        }
    }
}
