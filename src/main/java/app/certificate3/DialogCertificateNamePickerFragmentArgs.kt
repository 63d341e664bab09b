/*
 * Rebuilds the name picker dialog's two required string arguments, sittingId and productId, from a
 * Bundle. The bundle is rejected with IllegalArgumentException unless both keys are present and
 * map to non-null values.
 */
package app.certificate3

import android.os.Bundle
import androidx.navigation.NavArgs

data class DialogCertificateNamePickerFragmentArgs(
    val sittingId: String,
    val productId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogCertificateNamePickerFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = DialogCertificateNamePickerFragmentArgs::class.java.classLoader
            val sittingId: String?
            if (bundle.containsKey("sittingId")) {
                sittingId = bundle.getString("sittingId")
                if (sittingId == null) {
                    throw IllegalArgumentException("Argument \"sittingId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sittingId\" is missing and does not have an android:defaultValue")
            }
            val productId: String?
            if (bundle.containsKey("productId")) {
                productId = bundle.getString("productId")
                if (productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes sittingId first and productId second, the reverse of the order
            // used in the image picker action's bundle.
            return DialogCertificateNamePickerFragmentArgs(sittingId, productId)
        }
    }
}
