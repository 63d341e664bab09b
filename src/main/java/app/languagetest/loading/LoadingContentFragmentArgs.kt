/*
 * Rebuilds the loading screen's navigation arguments from a Bundle, requiring both keys and
 * throwing an exception instead of falling back to a default.
 */
package app.languagetest.loading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.features.languagetest.navigation.LoadingActionBundle
import java.io.Serializable

data class LoadingContentFragmentArgs(
    val loadingAction: LoadingActionBundle,
    val themeId: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoadingContentFragmentArgs {
            // Sets the class loader first so the stored LoadingActionBundle can be unmarshalled
            // when it is read.
            bundle.classLoader = LoadingContentFragmentArgs::class.java.classLoader
            if (bundle.containsKey("loadingAction").not()) {
                throw IllegalArgumentException("Required argument \"loadingAction\" is missing and does not have an android:defaultValue")
            }
            // Reading needs LoadingActionBundle to be Parcelable or Serializable; otherwise this
            // check throws before any value is read.
            if (Parcelable::class.java.isAssignableFrom(LoadingActionBundle::class.java).not() && Serializable::class.java.isAssignableFrom(
                    LoadingActionBundle::class.java
                ).not()
            ) {
                throw UnsupportedOperationException(
                    LoadingActionBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null still fails, since the argument is non-null.
            val loadingAction = bundle["loadingAction"] as LoadingActionBundle?
                ?: throw IllegalArgumentException("Argument \"loadingAction\" is marked as non-null but was passed a null value.")

            if (bundle.containsKey("themeId").not()) {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }

            // getInt is only reached after the key check, so a missing themeId is never read as
            // the default 0.
            val themeId = bundle.getInt("themeId")
            return LoadingContentFragmentArgs(
                loadingAction = loadingAction,

                themeId = themeId
            )
        }
    }
}
