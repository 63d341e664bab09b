/*
 * Maps each AssessmentTypeDto to and from the bare JSON string in its apiName, so a field that
 * uses this serializer reads and writes "crella72v1" rather than the enum constant's name.
 * Decoding is strict: a string that matches no apiName fails the whole decode with a
 * SerializationException.
 */
package com.valviren.mpp.data.dtos.languagetest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An [AssessmentTypeDto] as its API name ("crella72v1"). */
object AssessmentTypeSerializer : KSerializer<AssessmentTypeDto> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.valviren.mpp.data.dtos.languagetest.AssessmentTypeSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AssessmentTypeDto {
        val name = decoder.decodeString()
        // The lookup scans values() and compares each apiName exactly, so case matters:
        // "CRELLA72V1" matches nothing.
        return AssessmentTypeDto.values().firstOrNull { it.apiName == name }
            ?: throw SerializationException("Unknown assessment type $name")
    }

    override fun serialize(encoder: Encoder, value: AssessmentTypeDto) = encoder.encodeString(value.apiName)
}
