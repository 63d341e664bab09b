/*
 * Holds the one required string argument for RalleTroFragment and rebuilds it from a navigation
 * Bundle. fromBundle sets the bundle's class loader first, then checks that the key is present and
 * that its value is non-null as separate steps, so each failure gives its own
 * IllegalArgumentException message.
 */
package app.ralletro

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments for [RalleTroFragment].
 *
 * @param assessmentFlowType required; [fromBundle] rejects a missing or null value.
 */
data class RalleTroFragmentArgs(
    val assessmentFlowType: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RalleTroFragmentArgs {
            bundle.classLoader = RalleTroFragmentArgs::class.java.classLoader

            if (!bundle.containsKey("assessmentFlowType")) {
                throw IllegalArgumentException("Required argument \"assessmentFlowType\" is missing and does not have an android:defaultValue")
            }
            val assessmentFlowType: String = bundle.getString("assessmentFlowType")
                ?: throw IllegalArgumentException("Argument \"assessmentFlowType\" is marked as non-null but was passed a null value.")
            return RalleTroFragmentArgs(assessmentFlowType = assessmentFlowType)
        }
    }
}
