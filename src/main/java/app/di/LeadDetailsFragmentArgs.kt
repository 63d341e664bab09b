/*
 * Builds the screen's navigation arguments from a Bundle, requiring a non-null leadId string.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavArgs

data class LeadDetailsFragmentArgs(
    val leadId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeadDetailsFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = LeadDetailsFragmentArgs::class.java.classLoader
            val leadId : String?
            if (bundle.containsKey("leadId")) {
                leadId = bundle.getString("leadId")
                if (leadId == null) {
                    throw IllegalArgumentException("Argument \"leadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"leadId\" is missing and does not have an android:defaultValue")
            }
            return LeadDetailsFragmentArgs(leadId)
        }
    }
}
