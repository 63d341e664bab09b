/*
 * Encodes a map from sound type to a float score as a map structure whose keys are written through
 * SoundTypeSerializer as text labels, and reads it back into an insertion-ordered map. For each
 * entry, serialization writes the key element and then its float value. Deserialization relies on
 * that same order, pairing each float with the key read just before it.
 */
package analytics.event

import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DetectedSoundsSerializer : KSerializer<Map<SoundType, Float>> {
    override val descriptor: SerialDescriptor = MapSerializer(
        keySerializer = SoundTypeSerializer,
        valueSerializer = Float.serializer(),
    ).descriptor

    override fun serialize(encoder: Encoder, value: Map<SoundType, Float>) {
        val composite = encoder.beginStructure(descriptor)
        // Each entry goes out as a pair of elements, the key at index 0 and then the value at
        // index 1, so a VOICE entry of 0.8 becomes speaking followed by 0.8.
        value.forEach {
            composite.encodeSerializableElement(descriptor, 0, SoundTypeSerializer, it.key)
            composite.encodeFloatElement(descriptor, 1, it.value)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Map<SoundType, Float> {
        val composite = decoder.beginStructure(descriptor)
        val result = mutableMapOf<SoundType, Float>()

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                // A key is stored with a placeholder value until its value element is read.
                0 -> {
                    result[composite.decodeSerializableElement(
                        descriptor,
                        index,
                        SoundTypeSerializer,
                    )] = 0f
                }

                1 -> {
                    // The map from mutableMapOf keeps insertion order, so keys.last() is the key
                    // just decoded; a value arriving before any key throws NoSuchElementException.
                    result[result.keys.last()] = composite.decodeFloatElement(descriptor, index)
                }

                else -> throw SerializationException("Unknown index $index")
            }
        }

        composite.endStructure(descriptor)

        return result
    }
}
