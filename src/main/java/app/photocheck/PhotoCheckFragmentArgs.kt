/*
 * Typed navigation arguments for the photo check screen, parsed from a Bundle by fromBundle. All
 * four values are required, and a missing key throws IllegalArgumentException. A null flowType is
 * also rejected, so a built instance always has every field set.
 */
package app.photocheck

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StyleRes
import androidx.navigation.NavArgs
import com.valviren.features.sytarel.SecuritySytarelFlowType
import java.io.Serializable

data class PhotoCheckFragmentArgs(
    val isLastSection: Boolean,
    val flowType: SecuritySytarelFlowType,
    @StyleRes
    val themeId: Int,
    @StyleRes
    val dialogThemeId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoCheckFragmentArgs {
            // The Bundle gets this class's loader so that a Parcelable flowType can be
            // unmarshalled with the app's classes.
            bundle.classLoader = PhotoCheckFragmentArgs::class.java.classLoader
            return PhotoCheckFragmentArgs(
                isLastSection = when {
                    // containsKey is checked first because getBoolean would silently return false
                    // for a missing key.
                    bundle.containsKey("isLastSection") -> bundle.getBoolean("isLastSection")
                    else -> throw IllegalArgumentException("Required argument \"isLastSection\" is missing and does not have an android:defaultValue")
                },
                flowType = when {
                    bundle.containsKey("flowType") -> {
                        val _value: SecuritySytarelFlowType? = when {
                            // Reading is allowed only if the flow type class is Parcelable or
                            // Serializable; otherwise UnsupportedOperationException is thrown even
                            // when the key is present.
                            Parcelable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java) || Serializable::class.java.isAssignableFrom(
                                SecuritySytarelFlowType::class.java
                            ) -> bundle.get("flowType") as SecuritySytarelFlowType?
                            else -> throw UnsupportedOperationException(SecuritySytarelFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        // A key that is present but holds null is treated as an error, not as an
                        // absent value.
                        if (_value == null) {
                            throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
                        } else _value
                    }
                    else -> throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
                },
                themeId = when {
                    // getInt returns 0 for a missing key, so the key check is what makes themeId
                    // mandatory.
                    bundle.containsKey("themeId") -> bundle.getInt("themeId")
                    else -> throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
                },
                dialogThemeId = when {
                    // dialogThemeId follows the same rule as themeId and has no default.
                    bundle.containsKey("dialogThemeId") -> bundle.getInt("dialogThemeId")
                    else -> throw IllegalArgumentException("Required argument \"dialogThemeId\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
