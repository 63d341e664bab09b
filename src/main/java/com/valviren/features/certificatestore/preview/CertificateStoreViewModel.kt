package com.valviren.features.certificatestore.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parcel.EventWrapper

/**
 * The certificate preview's choice, shared with the screen that shows the preview (in no file; written from
 * `CertificatePreviewDialogFragment`, which calls it once the dialog is dismissed): open the preview certificate's
 * file, or show the certificate dialog; each is posted once on `_events`.
 */
class CertificateStoreViewModel : ViewModel() {
    private val _events = MutableLiveData<EventWrapper<PreviewChoice>>()

    fun onOpenPreviewCertificateFile() {
        _events.value = EventWrapper(PreviewChoice.OPEN_PREVIEW_FILE)
    }

    fun onShowCertificateDialog() {
        _events.value = EventWrapper(PreviewChoice.SHOW_CERTIFICATE_DIALOG)
    }

    enum class PreviewChoice { OPEN_PREVIEW_FILE, SHOW_CERTIFICATE_DIALOG }
}
