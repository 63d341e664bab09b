package app.belvaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PaymentErrorViewModel
import com.valviren.mpp.domain.payment.interactors.PaymentErrorInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The payment error dialog's branch of [MultiViewModelFactory]'s case 2 (the payment view models),
 * which calls it; the success view model's branch stays there with its held view model.
 */
class PaymentViewModelFactory : ViewModelProvider.Factory, KoinComponent {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = when {
            modelClass == PaymentErrorViewModel::class.java ->
                PaymentErrorViewModel(
                    get<PaymentErrorInteractor>(),
                )
            else ->
                throw NotImplementedError("No such ViewModel of name ${modelClass.canonicalName}")
        } as T
        return model
    }
}
