/*
 * Encodes a Duration as a whole number of seconds in a long.
 */
package app.serializers2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@OptIn(ExperimentalTime::class)
object DurationSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Duration {
        // The long is read as seconds, so 90 becomes a Duration of 1 minute 30 seconds.
        val i = decoder.decodeLong().toDuration(DurationUnit.SECONDS)
        return i
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        // Fractions of a second are dropped, so 1500 ms is written as 1 and reads back as 1
        // second.
        encoder.encodeLong(value.toLong(DurationUnit.SECONDS))
    }
}
