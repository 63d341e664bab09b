package com.valviren.mpp.data.dtos.certificate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [CertificateStatusDto], which maps from certain string values to our domain model enum,
 * and falls back to [CertificateStatusDto.UNKNOWN] for any unrecognised value.
 */
@Serializer(forClass = CertificateStatusDto::class)
internal object CertificateStatusDtoSerializer : KSerializer<CertificateStatusDto> {
    /**
     * Declared as a plain string so formats encode the status as a bare string, not a structured
     * enum.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            serialName = "com.valviren.mpp.data.dtos.certificate.CertificateStatusDto",
            kind = PrimitiveKind.STRING,
        )

    /**
     * Returns the status whose serialised value matches, or [CertificateStatusDto.UNKNOWN] if none does.
     */
    override fun deserialize(decoder: Decoder): CertificateStatusDto {
        // Throws if the field is not a string, because only unrecognised string values fall back
        // to UNKNOWN.
        val serialisedString = decoder.decodeString()
        // Matching is exact, so a differently cased status such as "Pending" also decodes to
        // UNKNOWN instead of failing.
        return CertificateStatusDto
            .values()
            .firstOrNull { it.serialisedValue == serialisedString }
            ?: CertificateStatusDto.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: CertificateStatusDto) {
        // Writes the wire value, not the enum name, so encoding UNKNOWN produces the literal
        // "UNKNOWN".
        encoder.encodeString(value.serialisedValue)
    }
}
