/*
 * Typed navigation arguments for the certificate image picker dialog, holding two required,
 * non-null strings. fromBundle reads both from a Bundle and throws IllegalArgumentException if a
 * key is missing or maps to null.
 */
package certificate.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DialogCertificateImagePickerFragmentArgs(
    val productId: String,
    val sittingId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogCertificateImagePickerFragmentArgs {
            // The class loader is set before any value is read, so that unparcelling resolves
            // classes with this class's loader.
            bundle.classLoader = DialogCertificateImagePickerFragmentArgs::class.java.classLoader
            // A missing key and a key stored with null throw different messages; both end the read
            // before the object is built.
            val productId: String?
            if (bundle.containsKey("productId")) {
                productId = bundle.getString("productId")
                if (productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue".toString())
            }
            val sittingId: String?
            if (bundle.containsKey("sittingId")) {
                sittingId = bundle.getString("sittingId")
                if (sittingId == null) {
                    throw IllegalArgumentException("Argument \"sittingId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sittingId\" is missing and does not have an android:defaultValue".toString())
            }
            // This is reached only when both strings are present and non-null.
            return DialogCertificateImagePickerFragmentArgs(productId = productId, sittingId = sittingId)
        }
    }
}
