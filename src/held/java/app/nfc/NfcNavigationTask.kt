/*
 * Navigation action that opens the NFC document screen for the current document. From the capture
 * payload it works out whether the document has exactly one part. It passes that flag along with
 * the document type, country, NFC properties and options.
 */
package app.nfc

import actions.Action
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.model.NFCOptions
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.utils.CountryCode
import screens.NfcDocumentScreen
import verification.task.CaptureLogPayload

class NfcNavigationTask(
    private val flow: NfcFlowPresenter,
    private val documentType: DocumentType?,
    private val countryCode: CountryCode?,
    private val nfcProperties: NfcProperties,
    private val nfcOptions: NFCOptions.Enabled,
    private val documentTask: CaptureLogPayload,
) : Action {
    override fun run() {
        // The flag is recomputed on every run, so it reflects the payload's parts at that moment.
        val isSinglePart = NfcFlowPresenter.isSinglePart(documentTask)
        val nfcScreen = NfcDocumentScreen(
            documentType,
            countryCode,
            nfcProperties,
            nfcOptions,
            isSinglePart,
            true,
        )
        flow.navigator.navigateTo(nfcScreen)
    }
}
