package app.payment5

class PaymentSuccessfulCompletionJob(private val viewModel: PaymentSuccessViewModel) {
    suspend fun run() {
        // Suspends until the interactor finishes its payment-success handling.
        viewModel.interactor.onPaymentSuccessful()
    }
}
