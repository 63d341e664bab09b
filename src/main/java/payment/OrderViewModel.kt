package payment

import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor
import kotlinx.coroutines.launch

/**
 * Pricing identifiers are fixed at construction and passed to order creation.
 */
class OrderViewModel(
    val sittingId: String,
    val priceId: String,
    val productId: String,
    promoCode: String?,
    voucherCheckCode: String?,
    interactor: PaymentHeaderInteractor
) : PaymentViewModel(interactor, promoCode, voucherCheckCode) {

    // The picker's calls (written from them): a new picker makes its order, a retry makes it again;
    // a picker restored over a new view model (its own gone) runs the flow too (a matching pending order is reused).
    private var flowRun = false

    fun start(isFirstStart: Boolean) {
        if (isFirstStart || !flowRun) refresh(false)
    }

    fun refresh(retry: Boolean) {
        flowRun = true
        viewModelScope.launch { OrderFlowCoroutine(this@OrderViewModel, retry).run() }
    }
}
