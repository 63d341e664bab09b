/*
 * Suspends on the interactor's completePaymentRequest, passing isTest before paymentId, and
 * returns its result unchanged.
 */
package app.payment4

class CompletePaymentRequestContinuation(
    private val viewModel: CardPaymentViewModel,
    private val paymentId: String,
    private val isTest: Boolean,
) {

    suspend operator fun invoke(): Any? {
        return viewModel.cardPaymentInteractor.completePaymentRequest(isTest, paymentId)
    }
}
