/*
 * Certificate statuses, each paired with the exact string its custom serializer writes and reads.
 */
package com.valviren.mpp.data.dtos.certificate

import kotlinx.serialization.Serializable

@Serializable(with = CertificateStatusDtoSerializer::class)
enum class CertificateStatusDto(val serialisedValue: String) {
    PENDING("pending"),
    AVAILABLE("available"),
    INVALIDATED("invalidated"),
    /**
     * The serializer returns this for any string matching no other status.
     */
    UNKNOWN("UNKNOWN"),
}
