/*
 * Holds the navigation argument naming the assessment flow type and rebuilds it from a Bundle,
 * throwing IllegalArgumentException when the key is absent or its value is null.
 */
package app.sytarel.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class TellaNoFragmentArgs(val assessmentFlowType: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TellaNoFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = TellaNoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("assessmentFlowType")) {
                throw IllegalArgumentException("Required argument \"assessmentFlowType\" is missing and does not have an android:defaultValue")
            }
            val assessmentFlowType = bundle.getString("assessmentFlowType")
                ?: throw IllegalArgumentException("Argument \"assessmentFlowType\" is marked as non-null but was passed a null value.")
            return TellaNoFragmentArgs(assessmentFlowType)
        }
    }
}
