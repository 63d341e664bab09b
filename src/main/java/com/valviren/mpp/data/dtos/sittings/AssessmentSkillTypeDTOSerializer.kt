/*
 * Reads and writes AssessmentSkillTypeDTO as a single string using each constant's
 * serializedValue. Input that matches no constant falls back to UNKNOWN instead of throwing, so
 * new server values do not break decoding.
 */
package com.valviren.mpp.data.dtos.sittings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(AssessmentSkillTypeDTO::class)
object AssessmentSkillTypeDTOSerializer : KSerializer<AssessmentSkillTypeDTO> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(this::class.java.name, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AssessmentSkillTypeDTO {
        val value = decoder.decodeString()
        // Comparison is exact, so "spoken" gives SPOKEN but "SPOKEN" or "Spoken" give UNKNOWN,
        // while CORE_SKILLS expects its uppercase form.
        return AssessmentSkillTypeDTO.values()
                .firstOrNull { v -> v.serializedValue == value } ?: AssessmentSkillTypeDTO.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: AssessmentSkillTypeDTO) {
        encoder.encodeString(value.serializedValue)
    }
}
