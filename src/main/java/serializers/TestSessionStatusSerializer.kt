/*
 * Maps TestSessionStatus to and from a single string, so writing a status and reading it back
 * gives the same constant.
 */
package serializers

import app.flow.sittings.TestSessionStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads a sitting's status by its name in any case; a status it does not know is OTHER. */
object TestSessionStatusSerializer : KSerializer<TestSessionStatus> {
    /**
     * A STRING primitive descriptor makes formats treat the status as a bare string value, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TestSessionStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TestSessionStatus {
        val value = decoder.decodeString()
        // Names are tried in declaration order, so the first case-insensitive match wins; "other"
        // yields OTHER.
        return TestSessionStatus.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: TestSessionStatus.OTHER
    }

    override fun serialize(encoder: Encoder, value: TestSessionStatus) {
        // Writes the exact constant name.
        encoder.encodeString(value.name)
    }
}
