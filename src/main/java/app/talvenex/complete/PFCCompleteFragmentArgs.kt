/*
 * Reads the required securityMode navigation argument from a Bundle into a
 * PFCCompleteFragmentArgs. It throws if the key is absent or holds null, or if SecurityMode is
 * neither Parcelable nor Serializable.
 */
package app.talvenex.complete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.kmp.core.domain.models.SecurityMode
import java.io.Serializable

data class PFCCompleteFragmentArgs(
    val securityMode: SecurityMode
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PFCCompleteFragmentArgs {
            // Uses this class's loader so custom classes stored in the bundle can be rebuilt when
            // it is read.
            bundle.classLoader = PFCCompleteFragmentArgs::class.java.classLoader
            if (bundle.containsKey("securityMode")) {
                when {
                    // The type is checked at runtime, and both branches read and cast the value
                    // the same way. The checks differ only in which interface qualifies
                    // SecurityMode.
                    Parcelable::class.java.isAssignableFrom(SecurityMode::class.java) -> {
                        val securityMode = bundle.get("securityMode") as SecurityMode?
                            ?: throw IllegalArgumentException("Argument \"securityMode\" is marked as non-null but was passed a null value.")
                        return PFCCompleteFragmentArgs(securityMode)
                    }
                    Serializable::class.java.isAssignableFrom(SecurityMode::class.java) -> {
                        val securityMode = bundle.get("securityMode") as SecurityMode?
                            ?: throw IllegalArgumentException("Argument \"securityMode\" is marked as non-null but was passed a null value.")
                        return PFCCompleteFragmentArgs(securityMode)
                    }
                    else -> throw UnsupportedOperationException(SecurityMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"securityMode\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
