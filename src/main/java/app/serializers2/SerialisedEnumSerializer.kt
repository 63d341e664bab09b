/*
 * Maps GradingStatus to and from its serialisedValue string.
 */
package app.serializers2

import app.flow.sittings.GradingStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SerialisedEnumSerializer: KSerializer<GradingStatus> {
    override fun deserialize(decoder: Decoder): GradingStatus {
        val decodedValue = decoder.decodeString()
        // Needs an exact, case-sensitive match on serialisedValue. Any other string becomes
        // GradingStatus.UNKNOWN instead of failing.
        return GradingStatus.values().find { it.serialisedValue == decodedValue }
            ?:GradingStatus.UNKNOWN
    }

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.valviren.kmp.core.data.serializers", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: GradingStatus) {
        // Writes the enum's own serialisedValue, UNKNOWN included, so every value can be written.
        encoder.encodeString(value.serialisedValue)
    }
}
