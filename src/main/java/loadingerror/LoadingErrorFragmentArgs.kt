/*
 * Holds the loading error screen's two required navigation arguments and rebuilds them from a
 * Bundle, throwing when either key is missing or errorType is null.
 */
package loadingerror

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.valviren.features.languagetest.navigation.ErrorTypeBundle
import java.io.Serializable

data class LoadingErrorFragmentArgs(
    val errorType: ErrorTypeBundle,
    val themeId: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoadingErrorFragmentArgs {
            // The class loader is set first so a parcelled ErrorTypeBundle can be read back.
            bundle.classLoader = LoadingErrorFragmentArgs::class.java.classLoader
            val errorType: ErrorTypeBundle
            if (bundle.containsKey("errorType")) {
                // Checked on every call: a type that is neither Parcelable nor Serializable cannot
                // be stored in a Bundle, so the read is refused.
                if (!Parcelable::class.java.isAssignableFrom(ErrorTypeBundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ErrorTypeBundle::class.java)
                ) {
                    throw UnsupportedOperationException("${ErrorTypeBundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                errorType = bundle["errorType"] as ErrorTypeBundle?
                    ?: throw IllegalArgumentException("Argument \"errorType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"errorType\" is missing and does not have an android:defaultValue")
            }
            var themeId = 0
            // themeId has no default: 0 is only a placeholder, and a missing key throws instead of
            // yielding 0.
            if (bundle.containsKey("themeId")) {
                themeId = bundle.getInt("themeId")
            } else {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }
            return LoadingErrorFragmentArgs(errorType, themeId)
        }
    }
}
