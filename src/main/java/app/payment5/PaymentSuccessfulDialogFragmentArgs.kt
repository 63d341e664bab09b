/*
 * Builds the payment-success dialog's arguments from a Bundle holding one required value under
 * "paymentArg". fromBundle first sets the bundle's class loader. It then requires that the key is
 * present, that the argument type is Parcelable or Serializable, and that the stored value is
 * non-null, and throws otherwise.
 */
package app.payment5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.features.payments.success.PaymentSuccessfulArg
import java.io.Serializable

data class PaymentSuccessfulDialogFragmentArgs(
    val paymentArg: PaymentSuccessfulArg
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentSuccessfulDialogFragmentArgs {
            // Setting the class loader lets the bundle unparcel the app's own argument class.
            bundle.classLoader = PaymentSuccessfulDialogFragmentArgs::class.java.classLoader
            val __paymentArg : PaymentSuccessfulArg?
            if (bundle.containsKey("paymentArg")) {
                // The check runs on the declared class, not the value, so its outcome is the same
                // for every bundle.
                if (Parcelable::class.java.isAssignableFrom(PaymentSuccessfulArg::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentSuccessfulArg::class.java)) {
                    __paymentArg = bundle.get("paymentArg") as PaymentSuccessfulArg?
                } else {
                    throw UnsupportedOperationException(PaymentSuccessfulArg::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just as a missing key is.
                if (__paymentArg == null) {
                    throw IllegalArgumentException("Argument \"paymentArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentArg\" is missing and does not have an android:defaultValue")
            }
            return PaymentSuccessfulDialogFragmentArgs(__paymentArg)
        }
    }
}
