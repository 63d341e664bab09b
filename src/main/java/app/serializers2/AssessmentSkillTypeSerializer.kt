/*
 * Maps a TestFormat to and from its serializedValue string.
 */
package app.serializers2

import app.flow.sittings.TestFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AssessmentSkillTypeSerializer : KSerializer<TestFormat?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AssessmentSkillType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TestFormat? {
        val serializedValue = decoder.decodeString()
        // Decoding never returns null despite the nullable type: any string that matches no
        // serializedValue becomes TestFormat.UNKNOWN.
        return TestFormat.values().firstOrNull { it.serializedValue == serializedValue }
            ?: TestFormat.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: TestFormat?) {
        // A null element cannot be written, because !! throws NullPointerException here.
        encoder.encodeString(value!!.serializedValue)
    }
}
