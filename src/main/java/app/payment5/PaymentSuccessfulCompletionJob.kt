/*
 * Runs the interactor's payment-success step and returns its Result unchanged.
 */
package app.payment5

class PaymentSuccessfulCompletionJob(private val viewModel: PaymentSuccessViewModel) {
    suspend fun run(): Result<Unit> {
        return viewModel.interactor.onPaymentSuccessful()
    }
}
