/*
 * Converts the data layer's certificate status into the domain's certificate status, each wire
 * constant mapping to the domain constant of the same name.
 */
package mappers

import com.valviren.mpp.data.dtos.certificate.CertificateStatusDto
import com.valviren.mpp.domain.core.models.CertificateStatus

/** The certificate status that an order's wire status names. */
internal fun CertificateStatusDto.toDomain(): CertificateStatus = when (this) {
    // The when has no else branch, so a certificate status added on the wire side stops compiling
    // here until it is mapped.
    CertificateStatusDto.PENDING -> CertificateStatus.PENDING
    CertificateStatusDto.AVAILABLE -> CertificateStatus.AVAILABLE
    CertificateStatusDto.INVALIDATED -> CertificateStatus.INVALIDATED
    CertificateStatusDto.UNKNOWN -> CertificateStatus.UNKNOWN
}
