/*
 * Successful UI state holding the loaded certificate presentation data that sharing reads.
 */
package app.certificate4

import app.base3.SharedContract
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData

internal data class UIContent(val data: CertificatePresentationData) : UiResult(), SharedContract
