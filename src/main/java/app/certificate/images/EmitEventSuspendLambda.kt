/*
 * Emits the Close event on the view model's events flow.
 */
package app.certificate.images

internal class EmitEventSuspendLambda(
    private val viewModel: CertificateVerifyViewModel,
) {
    suspend operator fun invoke() {
        viewModel.events.emit(ExamFlowEvent.Close)
    }
}
