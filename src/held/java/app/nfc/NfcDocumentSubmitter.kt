/*
 * Submits captured document parts through the repository and returns the result as a chain of
 * single-value steps. Without NFC extraction data, the parts are created directly. With it, the
 * passport extraction is uploaded first, and a handler given this submitter and the parts
 * continues from the upload's result. Either source then passes through the same four wrapping
 * steps, ending in SubmitResultStep.
 */
package app.nfc

import app.capture.flow.CallbackAdapter
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import functions.ClassFunction
import handlers.ThreeDs2ResultHandler
import io.reactivex.rxjava3.core.Single
import mappers.SwitchFunction
import singles.ChainedSingle

class NfcDocumentSubmitter(val repository: NfcDataRepository) {

    fun submitDocument(parts: List<ByteArray?>, nfcExtractionData: NfcPassportExtraction?): ChainedSingle {
        val single: Single<*> = if (nfcExtractionData == null) {
            // Submit the document parts directly.
            repository.createDocument(parts)
        } else {
            // Upload extracted data before submitting document parts.
            val upload = repository.uploadData(nfcExtractionData, DocumentType.PASSPORT)
            ChainedSingle(upload, CallbackAdapter(ThreeDs2ResultHandler(this, parts, 5), 29), 0)
        }
        // Post-process the result through the chained steps.
        val parsed = ChainedSingle(single, SwitchFunction(6), 1)
        val mapped = ChainedSingle(parsed, SwitchFunction(7), 1)
        val typed = ChainedSingle(mapped, ClassFunction(NavigateBackEvent::class.java, 8), 1)
        return ChainedSingle(typed, SubmitResultStep(this, 0), 2)
    }
}
