/*
 * Converts a MotionTaskConfig to and from a structure with a single required boolean,
 * record_audio, at index 0. Encoding writes that one element. Decoding reads it directly in
 * sequential mode or waits for index 0 in a loop. Afterwards only bit 0 of the mask is checked.
 * Any index other than 0 raises UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.workflow.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object MotionTaskConfigSerializer : GeneratedSerializer<MotionTaskConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.ixsafen.workflow.internal.network.MotionTaskConfig",
        MotionTaskConfigSerializer,
        1
    ).apply {
        addElement("record_audio", false)
    }

    override fun serialize(encoder: Encoder, value: MotionTaskConfig) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.recordAudio)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MotionTaskConfig {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // false is a placeholder; input without record_audio is rejected below rather than decoded
        // as false.
        var recordAudio = false
        var i = 0
        // In sequential mode the element is read without an index lookup and the mask is set to 1.
        if (compositeDecoder.decodeSequentially()) {
            recordAudio = compositeDecoder.decodeBooleanElement(descriptor, 0)
            i = 1
        } else {
            var loop = true
            while (loop) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        i = i or 1
                        recordAudio = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // i holds one bit per field read; every field is required.
        if (1 != (i and 1)) {
            // With record_audio absent the mask stays 0, and 0 and 1 is 0, so this throws instead
            // of returning a config.
            throwMissingFieldException(i, 1, descriptor)
        }
        return MotionTaskConfig(recordAudio = recordAudio)
    }

    /**
     * Holds the boolean serializer for index 0, the only element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)
}
