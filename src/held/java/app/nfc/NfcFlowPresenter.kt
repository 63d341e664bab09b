/*
 * Starts document submission for the NFC flow and tells whether a capture holds exactly one part.
 */
package app.nfc

import app.capture.flow.CallbackAdapter
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import io.reactivex.rxjava3.core.Observable
import verification.task.CaptureLogPayload

class NfcFlowPresenter(
    val navigator: Navigator,
    val createDocumentUseCase: NfcDocumentSubmitter,
) {

    /**
     * Passes null extraction data, so this always takes the direct createDocument path.
     */
    fun submitParts(partList: List<ByteArray?>): Observable<*> = createDocumentUseCase
        .submitDocument(partList, null)
        .i()
        .e(CallbackAdapter(this, 25))

    companion object {
        // Counts parts across all map values together. For example, {front:[a], back:[]} gives 1
        // and so true, while an empty map gives 0 and false.
        @JvmStatic
        fun isSinglePart(documentTask: CaptureLogPayload): Boolean = documentTask
            .parts
            .values
            .flatten()
            .size == 1
    }
}
