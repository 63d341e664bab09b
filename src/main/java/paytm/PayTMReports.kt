package paytm

import app.payment.paytm.PayTMViewModel
import app.payment.paytm.logCanceledPurchaseCoroutine
import app.payment.paytm.logFinancialFailureCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The cancel report that the main activity launches in the PayTM view model's scope when the
 * PayTM result says the user backed out: the view model's own cancel log.
 */
class CancelReport(private val viewModel: PayTMViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logCanceledPurchaseCoroutine(viewModel)
    }
}

/**
 * The failure report that the main activity launches when the PayTM result carries no success:
 * the view model's own financial-failure log.
 */
class FailureReport(private val viewModel: PayTMViewModel, private val message: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logFinancialFailureCoroutine(viewModel, message)
    }
}
