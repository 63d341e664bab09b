/*
 * Rebuilds the exam start screen's navigation arguments from a Bundle and requires both a
 * securityMode and an assessmentFlowType string. A missing key or a null value for either raises
 * IllegalArgumentException.
 */
package assessment

import android.os.Bundle
import android.os.Parcelable
import com.valviren.kmp.core.domain.models.SecurityMode
import androidx.navigation.NavArgs
import java.io.Serializable

data class ExamStartFragmentArgs(
    val securityMode: SecurityMode,
    val assessmentFlowType: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExamStartFragmentArgs {
            // Set first so that bundle.get can unpack a Parcelable or Serializable SecurityMode
            // with a class loader that knows the type.
            bundle.classLoader = ExamStartFragmentArgs::class.java.classLoader
            val securityMode =
                    if (bundle.containsKey("securityMode")) {
                        // This checks the SecurityMode class, not the stored value, so a type that
                        // is neither Parcelable nor Serializable throws
                        // UnsupportedOperationException even when the key is present.
                        if (Parcelable::class.java.isAssignableFrom(SecurityMode::class.java) ||
                            Serializable::class.java.isAssignableFrom(SecurityMode::class.java)
                        ) {
                            // The nullable cast lets a stored null through so that the check below
                            // can report it with its own message.
                            bundle.get("securityMode") as SecurityMode?
                        } else {
                            throw UnsupportedOperationException(SecurityMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"securityMode\" is missing and does " +
                            "not have an android:defaultValue")
                    }
            if (securityMode == null) {
                throw IllegalArgumentException("Argument \"securityMode\" is marked as non-null but was passed " +
                    "a null value.")
            }
            val assessmentFlowType =
                    if (bundle.containsKey("assessmentFlowType")) {
                        // Bundle.getString returns null when the key holds a non-String value, so
                        // a wrongly typed entry also ends up in the null check below.
                        bundle.getString("assessmentFlowType")
                    } else {
                        throw IllegalArgumentException("Required argument \"assessmentFlowType\" is missing and " +
                            "does not have an android:defaultValue")
                    }
            if (assessmentFlowType == null) {
                throw IllegalArgumentException("Argument \"assessmentFlowType\" is marked as non-null but was " +
                    "passed a null value.")
            }
            return ExamStartFragmentArgs(securityMode, assessmentFlowType)
        }
    }
}
