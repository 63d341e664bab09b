/*
 * Converts a CompleteTaskRequestCustomBody to and from a structure whose one required element,
 * data, holds a JSON object. Both directions hand that element to JsonObjectSerializer, so its
 * content passes through as a JsonObject tree without field mapping. Decoding reads it
 * sequentially or via the index loop and marks bit 0 of the mask. It rejects input where data is
 * missing or where another index shows up.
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

object CompleteTaskRequestCustomBodySerializer : GeneratedSerializer<CompleteTaskRequestCustomBody> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.ixsafen.workflow.internal.network.CompleteTaskRequestCustomBody",
        CompleteTaskRequestCustomBodySerializer,
        1
    ).apply {
        addElement("data", false)
    }

    override fun serialize(encoder: Encoder, value: CompleteTaskRequestCustomBody) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The whole JsonObject is written as the data element; its keys are not checked here.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            JsonObjectSerializer,
            value.data
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CompleteTaskRequestCustomBody {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var data: JsonObject? = null
        var i = 0
        // Sequential mode reads data once at index 0 and sets the mask to 1 directly.
        if (compositeDecoder.decodeSequentially()) {
            data = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                JsonObjectSerializer,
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
                        // The previously decoded object, if any, is passed back in, and the
                        // variable keeps whatever this call returns.
                        data = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            JsonObjectSerializer,
                            data
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // i holds one bit per field read; every field is required.
        if (1 != (i and 1)) {
            // A body without data leaves the mask at 0, and 0 and 1 is 0, so decoding throws
            // instead of building a body.
            throwMissingFieldException(i, 1, descriptor)
        }
        return CompleteTaskRequestCustomBody(data as JsonObject)
    }

    /**
     * JsonObjectSerializer only, matching the one element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        JsonObjectSerializer
    )
}
