/*
 * Reads and writes QuestionTemplateTypeDto as the plain string in its serializedValue. Unlike
 * AssessmentTypeSerializer, it never throws on an unrecognised name, because any name that matches
 * no constant decodes as UNKNOWN.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A [QuestionTemplateTypeDto] as its API name; a name it does not know reads as UNKNOWN. */
object QuestionTemplateTypeSerializer : KSerializer<QuestionTemplateTypeDto> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.valviren.mpp.data.dtos.languagetest.templateitems.QuestionTemplateTypeSerializer", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): QuestionTemplateTypeDto {
        val name = decoder.decodeString()
        // Example: "MCQ_LISTENING" matches its own constant, and "ESSAY" matches none, so it
        // yields UNKNOWN. Encoding UNKNOWN writes "UNKNOWN", not the name that was read.
        return QuestionTemplateTypeDto.values().firstOrNull { it.serializedValue == name } ?: QuestionTemplateTypeDto.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: QuestionTemplateTypeDto) = encoder.encodeString(value.serializedValue)
}
