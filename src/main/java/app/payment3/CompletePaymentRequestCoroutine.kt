/*
 * Suspendable callable that completes the pending payment through the view model's interactor.
 */
package app.payment3

class CompletePaymentRequestCoroutine(
    private val handler: GPayViewModel, private val success: Boolean, private val failureReason: String
) {

    suspend operator fun invoke() =
        handler.interactor.completePaymentRequest(success, failureReason)
}
