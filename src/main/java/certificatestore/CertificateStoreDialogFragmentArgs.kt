/*
 * Reads the dialog's navigation arguments from a `Bundle`, requiring `sittingId` and treating
 * `productId` as optional.
 */
package certificatestore

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for [CertificateStoreDialogFragment].
 */

data class CertificateStoreDialogFragmentArgs(
    public val sittingId: String,
    public val productId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CertificateStoreDialogFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = CertificateStoreDialogFragmentArgs::class.java.classLoader
            val __sittingId : String
            if (bundle.containsKey("sittingId")) {
                // A key that is present but holds null is rejected just like a missing key, each
                // with its own `IllegalArgumentException` message.
                __sittingId = bundle.getString("sittingId") ?:
                        throw IllegalArgumentException("Argument \"sittingId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"sittingId\" is missing and does " +
                        "not have an android:defaultValue")
            }
            val __productId : String?
            if (bundle.containsKey("productId")) {
                // A present key holding null and an absent key both give a null `productId`. For
                // example, a bundle with only `sittingId` set to "s1" yields `("s1", null)`.
                __productId = bundle.getString("productId")
            } else {
                __productId = null
            }
            return CertificateStoreDialogFragmentArgs(__sittingId, __productId)
        }
    }
}
