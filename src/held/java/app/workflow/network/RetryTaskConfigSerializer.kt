/*
 * Converts a RetryTaskConfig to and from a structure whose single required element, text at index
 * 0, is itself a RetryText handled by RetryText.serializer(). Encoding delegates that element to
 * the nested serializer. Decoding does the same, either in one sequential read or through the
 * index loop, and records the arrival in bit 0 of the mask. Missing text or any other index makes
 * decoding throw.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object RetryTaskConfigSerializer : GeneratedSerializer<RetryTaskConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.ixsafen.workflow.internal.network.RetryTaskConfig",
        RetryTaskConfigSerializer,
        1
    ).apply {
        addElement("text", false)
    }

    override fun serialize(encoder: Encoder, value: RetryTaskConfig) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The nested RetryText is written as a whole object under the text element.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            RetryText.serializer(),
            value.text
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RetryTaskConfig {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var text: RetryText? = null
        var i = 0
        // In sequential mode no earlier value exists, so null is passed as the previous value.
        if (compositeDecoder.decodeSequentially()) {
            text = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                RetryText.serializer(),
                null
            )
            i = 1
        } else {
            var loop = true
            while (loop) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        i = i or 1
                        // A repeated text element is decoded again with the earlier object passed
                        // in, and the variable keeps the result.
                        text = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            RetryText.serializer(),
                            text
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // i holds one bit per field read; every field is required.
        if (1 != (i and 1)) {
            // If text never appeared, the mask is 0 and the check fails before the cast below
            // could meet null.
            throwMissingFieldException(i, 1, descriptor)
        }
        return RetryTaskConfig(
            text = text as RetryText
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RetryText.serializer())
}
