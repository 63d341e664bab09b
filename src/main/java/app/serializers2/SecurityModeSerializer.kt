/*
 * Maps SecurityMode to and from an upper-case name string.
 */
package app.serializers2

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SecurityModeSerializer:KSerializer<SecurityMode> {
    /**
     * The wire string for each mode. serialize reads it directly, and deserialize searches it.
     */
    private val serialisedValues = hashMapOf(
        SecurityMode.WEB to "WEB",
        SecurityMode.EXAM to "EXAM",
        SecurityMode.OPEN to "OPEN",
        SecurityMode.UNKNOWN to "UNKNOWN"
    )
    override fun deserialize(decoder: Decoder): SecurityMode {
        val serialisedDecodedString = decoder.decodeString()
        // Matches when the stored name contains the decoded text, so a part of a name also
        // matches: "EX" gives EXAM. If the text fits more than one name, as "N" does for OPEN and
        // UNKNOWN, the result depends on HashMap iteration order.
        serialisedValues.forEach { entry ->
            if (entry.value.contains(serialisedDecodedString)){
                return entry.key
            }
        }
        // Reached when no stored name contains the decoded text.
        return SecurityMode.UNKNOWN
    }

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.valviren.kmp.core.data.serializers", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SecurityMode) {
        // Falls back to "UNKNOWN" for a mode that has no map entry.
        encoder.encodeString(serialisedValues[value]?: "UNKNOWN")
    }
}
