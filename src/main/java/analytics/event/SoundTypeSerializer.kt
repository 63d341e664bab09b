/*
 * Serializes sound types as human-readable string labels, using one lookup table in both
 * directions.
 */
package analytics.event

import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SoundTypeSerializer : KSerializer<SoundType> {

    /**
     * Only these five types have labels, and they differ from the enum names, such as VOICE
     * written as speaking; encoding any other type fails at the !! with NullPointerException.
     */
    private val soundTypeLabels = mapOf(
        SoundType.VOICE to "speaking",
        SoundType.HUMMING to "humming",
        SoundType.SINGING to "singing",
        SoundType.WHISPERING to "whispering",
        SoundType.LAUGHTER to "laughing"
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SoundType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SoundType) {
        val label = soundTypeLabels[value]!!
        encoder.encodeString(label)
    }

    override fun deserialize(decoder: Decoder): SoundType {
        val string = decoder.decodeString()
        // Scans the table for a matching label, so laughing yields LAUGHTER; an unknown label
        // throws NoSuchElementException.
        return soundTypeLabels.entries.first { it.value == string }.key
    }
}
