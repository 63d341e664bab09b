package com.valviren.mpp.domain.languagetest.models.templateitems

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Gender::class)
object GenderSerializer : KSerializer<Gender> {

    override fun deserialize(decoder: Decoder): Gender {
        val gender: Gender = try {
            // valueOf is case-sensitive. A string like "male", an unknown name or any decoder
            // error falls back to UNKNOWN instead of failing decoding.
            Gender.valueOf(decoder.decodeString())
        } catch (th: Throwable) {
            Gender.UNKNOWN
        }
        return gender
    }

    override fun serialize(encoder: Encoder, value: Gender) {
        // Writes serializedValue, not name(). It must stay equal to the constant name for a value
        // to decode back to itself.
        encoder.encodeString(value.serializedValue)
    }

    // A primitive string descriptor, which matches the plain string read and written above.
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.valviren.mpp.domain.languagetest.models.templateitems.GenderSerializer",
        PrimitiveKind.STRING
    )
}
