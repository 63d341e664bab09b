/*
 * Reads the score display's navigation arguments from a Bundle into ScoreDisplayFragmentArgs. When
 * its key is absent, quaraVoBundle is returned as null. A missing or null sittingId is rejected
 * with IllegalArgumentException.
 */
package app.quaravo.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import java.io.Serializable

/**
 * Navigation arguments for the score display. sittingId is required and must be non-null;
 * quaraVoBundle is optional.
 */
data class ScoreDisplayFragmentArgs(
    val sittingId: String
    , val quaraVoBundle: QuaraVoBundle?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScoreDisplayFragmentArgs {
            // The class loader is set before any get, so Parcelable or Serializable values of this
            // module's classes can be restored from the bundle.
            bundle.classLoader = ScoreDisplayFragmentArgs::class.java.classLoader
            val __quaraVoBundle : com.valviren.features.quaravo.navigation.QuaraVoBundle?
            if (bundle.containsKey("quaraVoBundle")) {
                // The check looks at the declared class, not at the stored value, so it gives the
                // same result on every call; a stored value of another type fails at the cast with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(com.valviren.features.quaravo.navigation.QuaraVoBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.valviren.features.quaravo.navigation.QuaraVoBundle::class.java)) {
                    __quaraVoBundle = bundle.get("quaraVoBundle") as com.valviren.features.quaravo.navigation.QuaraVoBundle?
                } else {
                    throw UnsupportedOperationException(com.valviren.features.quaravo.navigation.QuaraVoBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __quaraVoBundle = null
            }

            val __sittingId : String?
            if (bundle.containsKey("sittingId")) {
                __sittingId = bundle.getString("sittingId")
                // A key that is present but maps to null, or to a non-String value, gives null
                // from getString and is rejected here.
                if (__sittingId == null) {
                    throw IllegalArgumentException("Argument \"sittingId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sittingId\" is missing and does not have an android:defaultValue")
            }
            return ScoreDisplayFragmentArgs(__sittingId, __quaraVoBundle)
        }
    }
}
