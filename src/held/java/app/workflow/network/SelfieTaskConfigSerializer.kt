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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SelfieTaskConfigSerializer : GeneratedSerializer<SelfieTaskConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ixsafen.workflow.internal.network.SelfieTaskConfig", this, 1).apply {
            addElement("show_intro", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun deserialize(decoder: Decoder): SelfieTaskConfig {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // One bit per element that was read
        var i = 0
        // Starts as false, so a missing show_intro yields false with mask 0, which tells it apart
        // from an explicit false, which yields mask 0b1.
        var showIntro: Boolean = false
        // A sequential decoder supplies every element in order, so the single boolean is read at
        // index 0 without an index loop.
        if (dec.decodeSequentially()) {
            showIntro = dec.decodeBooleanElement(descriptor, 0)
            i = 0b1
        } else {
            var loop = true
            while (loop) {
                // Otherwise the decoder names each element's index; DECODE_DONE ends the loop, and
                // any index other than 0 fails with UnknownFieldException.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        showIntro = dec.decodeBooleanElement(descriptor, 0)
                        i = i or 0b1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // endStructure must follow the last element read, mirroring the earlier beginStructure.
        dec.endStructure(descriptor)

        return SelfieTaskConfig(
            bits0 = i,
            showIntro = showIntro
        )
    }

    override fun serialize(encoder: Encoder, value: SelfieTaskConfig) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // show_intro is always written, even when it is false.
        output.encodeBooleanElement(descriptor, 0, value.showIntro)
        output.endStructure(descriptor)
    }

    /**
     * Defers to the interface default for type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
