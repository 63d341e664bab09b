/*
 * Navigation arguments for the Stripe card dialog, read from a Bundle by fromBundle. The single
 * required paymentArg must be present, non-null and of a Parcelable or Serializable type, or an
 * exception is thrown.
 */
package app.payment4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import java.io.Serializable

/**
 * Args defining the [ProductPaymentArg] to be processed with Stripe.
 */
data class StripeCardPaymentDialogFragmentArgs(val paymentArg: ProductPaymentArg) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StripeCardPaymentDialogFragmentArgs {
      // Setting the class loader lets the bundle unparcel the app's ProductPaymentArg class.
      bundle.classLoader = StripeCardPaymentDialogFragmentArgs::class.java.classLoader
      val __paymentArg : ProductPaymentArg?
      if (bundle.containsKey("paymentArg")) {
        // The check is on the class itself rather than the stored value, so its outcome is the
        // same for every bundle.
        if (Parcelable::class.java.isAssignableFrom(ProductPaymentArg::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductPaymentArg::class.java)) {
          __paymentArg = bundle.get("paymentArg") as ProductPaymentArg?
          if (__paymentArg == null) {
            throw IllegalArgumentException("Argument \"paymentArg\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ProductPaymentArg::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key throws because the argument has no default value.
        throw IllegalArgumentException("Required argument \"paymentArg\" is missing and does not have an android:defaultValue")
      }
      return StripeCardPaymentDialogFragmentArgs(__paymentArg)
    }
  }
}
