/*
 * Encodes a Duration as a whole number of milliseconds in a long.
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
object DurationMillisSerializer: KSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Duration {
        // The long is read as milliseconds, so 1500 becomes 1.5 seconds.
        val i = decoder.decodeLong().toDuration(DurationUnit.MILLISECONDS)
        return i
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        // Only whole milliseconds are kept, so 1.7 ms is written as 1. Sub-millisecond precision
        // is lost on the round trip.
        encoder.encodeLong(value.inWholeMilliseconds)
    }
}
