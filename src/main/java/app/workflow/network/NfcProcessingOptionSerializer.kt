/*
 * Encodes NfcProcessingOption as an enum whose element names are off, optional and required,
 * mapping between those names and the constants by position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.workflow.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer

object NfcProcessingOptionSerializer : GeneratedSerializer<NfcProcessingOption> {
    override val descriptor: SerialDescriptor = EnumDescriptor(
        "com.ixsafen.workflow.internal.network.DocumentUploadTaskConfig.NFCProcessingOption",
        3
    ).apply {
        addElement("off", false)
        addElement("optional", false)
        addElement("required", false)
    }

    override fun serialize(encoder: Encoder, value: NfcProcessingOption) {
        // Writes the ordinal, so OFF is 0 and is emitted as off, and ONLY is 2 and is emitted as
        // required.
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun deserialize(decoder: Decoder): NfcProcessingOption {
        val index = decoder.decodeEnum(descriptor)
        // The decoded index is used directly on values(), so this relies on the descriptor listing
        // exactly three elements in the enum's order.
        return NfcProcessingOption.values()[index]
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
