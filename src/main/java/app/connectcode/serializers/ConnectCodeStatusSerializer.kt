/*
 * Maps ConnectCodeStatusDto to and from a plain string through each entry's serializedValue.
 * Encoding writes that string; decoding looks up the entry whose serializedValue equals the read
 * string, and turns a SerializationException raised while decoding into UNKNOWN.
 */
package app.connectcode.serializers

import com.valviren.kmp.connectcode.data.dtos.ConnectCodeStatusDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConnectCodeStatusSerializer: KSerializer<ConnectCodeStatusDto> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "com.valviren.kmp.connectcode.data.dtos.ConnectCodeStatusSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): ConnectCodeStatusDto {
        return try {
            val key = decoder.decodeString()
            ConnectCodeStatusDto.values().first { it.serializedValue == key }
        } catch (ex: SerializationException) {
            // A string that cannot be read as a SerializationException becomes UNKNOWN instead of
            // failing the enclosing object.
            ConnectCodeStatusDto.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: ConnectCodeStatusDto) {
        encoder.encodeString(value.serializedValue)
    }
}
