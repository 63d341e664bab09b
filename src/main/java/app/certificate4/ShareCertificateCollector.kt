/*
 * Emits ShareCertificate with the current content's path, and does nothing unless the state is
 * UIContent.
 */
package app.certificate4

internal class ShareCertificateCollector(val viewModel: CertificatePresentationViewModel) {

    suspend fun invoke() {
        (viewModel.uiState.value as? UIContent)?.let {
            viewModel.shareEvents.emit(ShareCertificate(it.data.certificatePath))
        }
    }
}
