/*
 * Bundles the navigator, permissions and capture helpers, the supported-documents store and the
 * NFC interactor into one holder that flow actions reach through its properties.
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractor
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore

public class DocumentCaptureHelper(
    val navigator: Navigator,
    val permissionsFlowHelper: PermissionsFlowHelper,
    val captureDocumentHelper: CaptureDocumentHelper,
    val workflowSupportedDocumentsStore: WorkflowSupportedDocumentsStore,
    val nfcInteractor: NfcInteractor
)
