/*
 * Converts a FaceVideoTaskConfig to and from a structure with two required booleans, show_intro at
 * index 0 and show_video_confirmation at index 1. serialize writes both in index order.
 * deserialize reads them either sequentially or by the indices the decoder reports, tracking in a
 * bit mask which ones arrived. It throws if either is absent or if an unknown index appears. The
 * element order in the descriptor, the index arguments and childSerializers must stay aligned.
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

object FaceVideoTaskConfigSerializer : GeneratedSerializer<FaceVideoTaskConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.ixsafen.workflow.internal.network.FaceVideoTaskConfig",
        FaceVideoTaskConfigSerializer,
        2
    ).apply {
        addElement("show_intro", false)
        addElement("show_video_confirmation", false)
    }

    override fun serialize(encoder: Encoder, value: FaceVideoTaskConfig) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.showIntro)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.showVideoConfirmation)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FaceVideoTaskConfig {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The false starting values are only placeholders; the mask, not these values, decides
        // whether a field was present.
        var showIntro = false
        var showVideoConfirmation = false
        var i = 0
        // In sequential mode both booleans are read in order and the mask becomes 3 without any
        // index checks.
        if (compositeDecoder.decodeSequentially()) {
            showIntro = compositeDecoder.decodeBooleanElement(descriptor, 0)
            showVideoConfirmation = compositeDecoder.decodeBooleanElement(descriptor, 1)
            i = 3
        } else {
            var loop = true
            while (loop) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        i = i or 1
                        showIntro = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    }
                    1 -> {
                        showVideoConfirmation = compositeDecoder.decodeBooleanElement(descriptor, 1)
                        i = i or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // i holds one bit per field read; every field is required.
        if (3 != (i and 3)) {
            // Input with only show_intro leaves the mask at 1, so 1 and 3 is 1, not 3, and
            // decoding fails on show_video_confirmation.
            throwMissingFieldException(i, 3, descriptor)
        }
        return FaceVideoTaskConfig(
            showIntro = showIntro,
            showVideoConfirmation = showVideoConfirmation
        )
    }

    /**
     * One serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        BooleanSerializer
    )
}
