/*
 * One-off event carrying the LinkedIn certificate data fetched for an order.
 */
package app.certificate4

import com.valviren.mpp.domain.certificatestore.models.LinkedinCertificateData

internal data class PostOnLinkedIn(
    val linkedinCertificateData: LinkedinCertificateData
) : CertificateEvent()
