/*
 * Holds navigation arguments with one required order id, read from a Bundle and compared by value.
 */
package app.certificate.images

import android.os.Bundle
import androidx.navigation.NavArgs

class DialogCertificateVerifyFragmentArgs(
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogCertificateVerifyFragmentArgs {
            // The bundle's class loader is set to this class's loader before its values are read.
            bundle.classLoader = DialogCertificateVerifyFragmentArgs::class.java.classLoader
            val __orderId: String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return DialogCertificateVerifyFragmentArgs(__orderId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogCertificateVerifyFragmentArgs) return false

        if (orderId != other.orderId) return false

        return true
    }

    /**
     * The hash uses only orderId, matching equals, so two instances with the same id are equal and
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DialogCertificateVerifyFragmentArgs(orderId=$orderId)"
    }
}
