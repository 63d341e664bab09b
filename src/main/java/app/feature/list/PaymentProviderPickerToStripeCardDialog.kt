/*
 * Navigation action to the Stripe card dialog that carries the payment argument. Each read of
 * arguments builds a new Bundle, which stores the argument as Parcelable when the type allows it,
 * otherwise as Serializable, and throws for any other type.
 */
package app.feature.list

import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg

data class PaymentProviderPickerToStripeCardDialog(
  val paymentArg: com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg) : androidx.navigation.NavDirections {
  override val actionId: Int = app.binding.ViewIds.payment_provider_picker_to_stripe_card_dialog
  override val arguments: android.os.Bundle
    get() {
    val result = android.os.Bundle()
    when {
      // Parcelable is checked first, so a type that implements both is stored as Parcelable.
      android.os.Parcelable::class.java.isAssignableFrom(ProductPaymentArg::class.java) ->
        result.putParcelable("paymentArg", paymentArg as android.os.Parcelable)
      java.io.Serializable::class.java.isAssignableFrom(ProductPaymentArg::class.java) ->
        result.putSerializable("paymentArg", paymentArg as java.io.Serializable)
      else -> throw UnsupportedOperationException(ProductPaymentArg::class.java.name
          + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
