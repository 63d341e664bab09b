/*
 * Maps each listed AudioActivity to a fixed string when encoding and reads the same table in
 * reverse when decoding, so both directions stay in step through one map.
 */
package sytarel.analytics.serializers

import app.sytarel.warning.AudioActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [AudioActivity] that writes the analytics name of each value.
 */
object AudioWarningTypeAnalyticsSerializer : KSerializer<AudioActivity> {
    private val messagesByType = mapOf(
        AudioActivity.SILENCE to "muted_microphone",
        AudioActivity.NOISE to "too_much_noise",
        AudioActivity.TALKING to "talking"
    )

    /**
     * Declares a STRING primitive, matching the encodeString and decodeString calls below.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "com.valviren.kmp.sytarel.domain.analytics.utils.AudioWarningTypeAnalyticsSerializer",
            kotlinx.serialization.descriptors.PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: AudioActivity) {
        // getValue throws NoSuchElementException for any value that is not in the table.
        encoder.encodeString(messagesByType.getValue(value))
    }

    override fun deserialize(decoder: Decoder): AudioActivity {
        val serializedValue = decoder.decodeString()
        // Reverse lookup scans the entries, so "too_much_noise" returns NOISE, while an unknown
        // string makes first throw NoSuchElementException.
        return messagesByType.entries.first { it.value == serializedValue }.key
    }
}
