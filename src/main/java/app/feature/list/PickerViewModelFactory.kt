package app.feature.list

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.koin.android.ext.android.get
import payment.OrderViewModel
import payment.voucher.SharedPaymentViewModel

/**
 * The picker's view-model factories (modes 0 to 2 of the held [PaymentPickerProvider], which builds
 * the held `PaymentViewModelFactory`): the same three view models that factory makes for the picker,
 * over the arguments' saved state and the interactors from Koin.
 */
class PickerViewModelFactory(
    private val fragment: PaymentProviderPickerFragment,
    private val mode: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = viewModelFactory {
        when (mode) {
            0 -> initializer { with(fragment.paymentArg) { OrderViewModel(sittingId, priceId, productId, productName, priceValue, fragment.get()) } }
            2 -> initializer { SharedPaymentViewModel(createSavedStateHandle(), fragment.get()) }
            else -> initializer { PaymentProviderPickerViewModel(createSavedStateHandle(), fragment.paymentArg, fragment.get()) }
        }
    }
}
