/*
 * Fetches LinkedIn data for the order, then emits PostOnLinkedIn, or a UiError when the result is
 * a failure or null.
 */
package app.certificate4

import com.valviren.R.string as CertificateDisplayStrings

internal class FetchLinkedinCertificate(
    val viewModel: CertificatePresentationViewModel
) {

    suspend operator fun invoke() {
        viewModel.interactor.getLinkedinCertificateData(viewModel.orderId).getOrNull()?.let { data ->
            viewModel.shareEvents.emit(PostOnLinkedIn(data))
        } ?: viewModel.uiState.emit(UiError(CertificateDisplayStrings.certificate_load_error_title))
    }
}
