/*
 * Navigation arguments holding the lead id, built from a Bundle by fromBundle.
 */
package app.leadform

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValsaVelFormArgs(
        val leadId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValsaVelFormArgs {
            bundle.classLoader = ValsaVelFormArgs::class.java.classLoader
            // A missing "leadId" key and a key mapped to null both throw IllegalArgumentException,
            // so every built instance has a non-null id.
            if (bundle.containsKey("leadId")) {
                val leadId = bundle.getString("leadId")
                        ?: throw IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.")
                return ValsaVelFormArgs(leadId)
            } else {
                throw IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
