/*
 * Converts TemplateType to and from a JSON string using the enum constant name in both directions,
 * so any written value reads back as the same constant.
 */
package app.sytarel

import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TemplateTypeSerializer : KSerializer<TemplateType> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.valviren.kmp.exam.languagetest.dtos.TemplateTypeSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TemplateType {
        // Any name that matches no constant exactly, and any decoding error, yields UNKNOWN; for
        // example "foo" decodes as UNKNOWN.
        return runCatching {
            TemplateType.valueOf(value = decoder.decodeString()) // decodeString() decodes encoded name into enum
        }.getOrDefault(
            defaultValue = TemplateType.UNKNOWN
        )
    }

    override fun serialize(encoder: Encoder, value: TemplateType) {
        encoder.encodeString(value = value.name) // encodes the enum name
    }
}
