package paytm

import app.payment.paytm.PayTMViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The cancel report that the main activity launches in the PayTM view model's scope when the
 * PayTM result says the user backed out: the cancelled purchase is logged against the payment
 * method that the payment started with.
 */
class CancelReport(private val viewModel: PayTMViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.paytmInteractor.logCanceledPurchase(viewModel.paymentMethodType!!)
    }
}

/**
 * The failure report that the main activity launches when the PayTM result carries no success:
 * the message is logged as a financial failure.
 */
class FailureReport(private val viewModel: PayTMViewModel, private val message: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.paytmInteractor.logPurchaseFinancialFailure(message, viewModel.paymentMethodType!!)
    }
}
