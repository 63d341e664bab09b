package app.certificate4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// The presentation view model's member that its dialog calls, in no file: written from its call.

/** Shares the certificate shown ([ShareCertificateCollector]), as the binding's share button does. */
internal fun CertificatePresentationViewModel.onShareClicked() {
    viewModelScope.launch { ShareCertificateCollector(this@onShareClicked).invoke() }
}
