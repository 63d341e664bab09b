// The generated-serializer building blocks below are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.workflow.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps RetryText to a structure of three required strings, headline, description and button_title,
 * at indices 0 to 2, using the descriptor's serial name as it stands.
 */
internal object TextConfigSerializer : GeneratedSerializer<RetryText> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ixsafen.workflow.internal.network.RetryTaskConfig.TextConfig", this, 3).apply {
            addElement("headline", false)
            addElement("description", false)
            addElement("button_title", false)
        }

    /**
     * Three string serializers, matching the three descriptor elements index for index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): RetryText {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element that was read
        var i = 0
        // All three start null, so one left unset means its key was never seen.
        var headline: String? = null
        var description: String? = null
        var buttonTitle: String? = null

        // In the sequential path every element is read in order, so the mask becomes 0b111 at
        // once.
        if (dec.decodeSequentially()) {
            headline = dec.decodeStringElement(descriptor, 0)
            description = dec.decodeStringElement(descriptor, 1)
            buttonTitle = dec.decodeStringElement(descriptor, 2)
            i = 0b111
        } else {
            var loop = true
            while (loop) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    // Each index sets its own bit: 0 sets 0b1, 1 sets 0b10, 2 sets 0b100; a
                    // repeated key overwrites the string and leaves the bit set.
                    0 -> {
                        headline = dec.decodeStringElement(descriptor, 0)
                        i = i or 0b1
                    }
                    1 -> {
                        description = dec.decodeStringElement(descriptor, 1)
                        i = i or 0b10
                    }
                    2 -> {
                        buttonTitle = dec.decodeStringElement(descriptor, 2)
                        i = i or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // endStructure follows the last element, closing what beginStructure opened before the
        // RetryText is built.
        dec.endStructure(descriptor)

        // Example: input with only headline and button_title gives the mask 0b1 or 0b100, which is
        // 0b101 (5), with description left null.
        return RetryText(
            bits0 = i,
            headline = headline,
            description = description,
            buttonTitle = buttonTitle
        )
    }

    /**
     * All three strings are written in index order, matching the order the sequential decode path
     * expects.
     */
    override fun serialize(encoder: Encoder, value: RetryText) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.headline)
        output.encodeStringElement(descriptor, 1, value.description)
        output.encodeStringElement(descriptor, 2, value.buttonTitle)
        output.endStructure(descriptor)
    }

    /**
     * Keeps the interface default for type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
