/*
 * Rebuilds the picker dialog's one required argument from a Bundle under the key paymentArg, and
 * throws on a missing key, on a null value or on a type that is neither Parcelable nor
 * Serializable.
 */
package app.feature.list

import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg

data class PaymentProviderPickerDialogFragmentArgs(
  val paymentArg: com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
) : androidx.navigation.NavArgs {
  
  companion object {
    
     @JvmStatic fun fromBundle(bundle: android.os.Bundle): PaymentProviderPickerDialogFragmentArgs {
      // The class loader is set so that the stored ProductPaymentArg can be read back from the
      // Bundle.
      bundle.setClassLoader(PaymentProviderPickerDialogFragmentArgs::class.java.classLoader)
       if (!bundle.containsKey("paymentArg")) {
         throw IllegalArgumentException("Required argument \"paymentArg\" is missing and does not have an android:defaultValue")
       }
       val _inject_paymentArg : com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg?
       when {
        // When either check passes, the raw value is cast, and a value of another type under the
        // key throws ClassCastException.
        android.os.Parcelable::class.java.isAssignableFrom(ProductPaymentArg::class.java) || java.io.Serializable::class.java.isAssignableFrom(ProductPaymentArg::class.java)
          ->   _inject_paymentArg = (bundle.get("paymentArg") as com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg?)
        else -> throw UnsupportedOperationException(ProductPaymentArg::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null still fails here, because the field is non-null.
      if (_inject_paymentArg == null) {
        throw IllegalArgumentException("Argument \"paymentArg\" is marked as non-null but was passed a null value.")
      }
      return PaymentProviderPickerDialogFragmentArgs(_inject_paymentArg)
    }
  }
}
