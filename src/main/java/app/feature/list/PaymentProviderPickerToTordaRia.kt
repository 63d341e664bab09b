/*
 * Navigation action under the payment wall action id that carries the chosen method type under the
 * key methodType, and each read of arguments builds a new Bundle.
 */
package app.feature.list

import com.valviren.mpp.domain.payment.models.PaymentMethodType

data class PaymentProviderPickerToTordaRia(
  val methodType: com.valviren.mpp.domain.payment.models.PaymentMethodType) : androidx.navigation.NavDirections {
  override val actionId: Int = app.binding.ViewIds.payment_provider_picker_to_payment_wall
  override val arguments: android.os.Bundle
    get() {
    val result = android.os.Bundle()
    when {
      // Parcelable is checked before Serializable, and a type that is neither throws
      // UnsupportedOperationException when arguments is read.
      android.os.Parcelable::class.java.isAssignableFrom(PaymentMethodType::class.java) ->
        result.putParcelable("methodType", methodType as android.os.Parcelable)
      java.io.Serializable::class.java.isAssignableFrom(PaymentMethodType::class.java) ->
        result.putSerializable("methodType", methodType as java.io.Serializable)
      else -> throw UnsupportedOperationException(PaymentMethodType::class.java.name
          + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
