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
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CompleteTaskRequestSerializer : GeneratedSerializer<CompleteTaskRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ixsafen.workflow.internal.network.CompleteTaskRequest", this, 1).apply {
            // The element count of 1 given to the descriptor must match the number of addElement
            // calls, and false marks data as not optional.
            addElement("data", false)
        }

    /**
     * Lists one child serializer per element, in the descriptor's index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ArrayListSerializer(CompletionMetaData.serializer()))

    override fun deserialize(decoder: Decoder): CompleteTaskRequest {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element that was read
        var i = 0
        var data: List<CompletionMetaData>? = null

        // When the decoder reports that elements arrive in declared order, data is read directly
        // at index 0 and the mask is set to 0b1 without asking for indices.
        if (dec.decodeSequentially()) {
            data = dec.decodeSerializableElement(descriptor, 0, ArrayListSerializer(CompletionMetaData.serializer()), null)
            i = 0b1
        } else {
            var loop = true
            while (loop) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        // The list read so far is passed as the previous value, so a repeated data
                        // element receives it; the sequential branch passes null because it reads
                        // the element only once.
                        data = dec.decodeSerializableElement(descriptor, 0, ArrayListSerializer(CompletionMetaData.serializer()), data)
                        i = i or 0b1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        dec.endStructure(descriptor)

        // If data never appeared, the constructor gets null together with a mask of 0.
        return CompleteTaskRequest(
            bits0 = i,
            data = data
        )
    }

    override fun serialize(encoder: Encoder, value: CompleteTaskRequest) {
        // Each method opens the structure, handles its single data element, then closes it, so the
        // calls must stay in this begin, element, end order.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, ArrayListSerializer(CompletionMetaData.serializer()), value.data)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
