package app.feature.list

import androidx.navigation.NavDirections
import com.valviren.mpp.domain.payment.models.PaymentMethodType

/**
 * The picker's navigation actions, as the graph names them.
 */
class PaymentProviderPickerDialogFragmentDirections private constructor() {
    companion object {
        fun actionPaymentProviderPickerToTordaRia(methodType: PaymentMethodType): NavDirections =
            PaymentProviderPickerToTordaRia(methodType)
    }
}
