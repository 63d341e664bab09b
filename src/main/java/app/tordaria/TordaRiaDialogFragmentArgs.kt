/*
 * Carries the payment method type passed to the dialog fragment and rebuilds it from a Bundle.
 * fromBundle needs the "methodType" key to be present and non-null, and throws
 * IllegalArgumentException when it is missing or null.
 */
package app.tordaria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import java.io.Serializable

data class TordaRiaDialogFragmentArgs(
        val methodType: PaymentMethodType
): NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TordaRiaDialogFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the custom type when it is read.
            bundle.classLoader = TordaRiaDialogFragmentArgs::class.java.classLoader
            val __methodType : PaymentMethodType?
            if (bundle.containsKey("methodType")) {
                // The check looks at the class, not the stored value, so it gives the same result
                // on every call. Enums are Serializable, so an enum type passes.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentMethodType::class.java)) {
                    // The cast throws ClassCastException if the key holds some other type. A
                    // stored null passes the cast and is rejected below.
                    __methodType = bundle.get("methodType") as PaymentMethodType?
                } else {
                    throw UnsupportedOperationException(PaymentMethodType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"methodType\" is missing and does not " +
                        "have an android:defaultValue")
            }
            if (__methodType == null) {
                throw IllegalArgumentException("Argument \"methodType\" is marked as non-null but was passed a null value.")
            }
            return TordaRiaDialogFragmentArgs(__methodType)
        }
}
}
