/*
 * Holds the orderId navigation argument for the contact dialog and rebuilds it from a Bundle, with
 * equality and hashing based on orderId alone.
 */
package app.states

import androidx.navigation.NavArgs
import android.os.Bundle

class ContactFragmentArgs(
    val orderId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this class's
            // loader.
            bundle.classLoader = ContactFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value each fail with their own
            // IllegalArgumentException message, because no default exists.
            if (!bundle.containsKey("orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            return ContactFragmentArgs(orderId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactFragmentArgs) {
            return false
        }
        return orderId == other.orderId
    }

    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("DialogCertificateContactFragmentArgs(orderId=").append(orderId).append(")").toString()
    }
}
