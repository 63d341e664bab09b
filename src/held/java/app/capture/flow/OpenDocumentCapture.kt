/*
 * Describes a request to open document capture for a document type and side, an optional country
 * and format, and NFC arguments, as a FlowAction subtype.
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide

public data class OpenDocumentCapture(
    val documentType: DocumentType,
    val docSide: DocSide,
    val countrySelection: CountryCode?,
    val documentFormat: DocumentFormat?,
    val nfcArguments: NfcArguments,
) : FlowAction() {
    /**
     * Overrides the generated toString, so output carries the label OpenDocumentCaptureActivity
     * followed by all five properties in declaration order.
     */
    override fun toString(): String = "OpenDocumentCaptureActivity(documentType=$documentType, docSide=$docSide, countrySelection=$countrySelection, documentFormat=$documentFormat, nfcArguments=$nfcArguments)"
}
