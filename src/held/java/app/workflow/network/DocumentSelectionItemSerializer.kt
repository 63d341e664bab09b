/*
 * Converts a DocumentSelectionItem to and from a two-element structure keyed document_type and
 * issuing_country. The descriptor fixes these at element indices 0 and 1. serialize, deserialize
 * and childSerializers all address the fields by those same indices, so adding or reordering a
 * field means changing all four places together. Decoding either reads the elements in order when
 * the format allows it, or loops over whatever indices the decoder reports. It then rejects the
 * result unless both fields were seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.workflow.network

import com.ixsafen.api.client.data.DocType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object DocumentSelectionItemSerializer : GeneratedSerializer<DocumentSelectionItem> {
    /**
     * Both elements are added with the optional flag false, which agrees with deserialize refusing
     * input that lacks either one.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.ixsafen.workflow.internal.network.DocumentUploadTaskConfig.DocumentSelectionItem",
        DocumentSelectionItemSerializer,
        2
    ).apply {
        addElement("document_type", false)
        addElement("issuing_country", false)
    }

    override fun serialize(encoder: Encoder, value: DocumentSelectionItem) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            DocType.serializer(),
            value.documentType
        )
        compositeEncoder.encodeStringElement(descriptor, 1, value.issuingCountry)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DocumentSelectionItem {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var documentType: DocType? = null
        var issuingCountry: String? = null
        var i = 0
        // When the decoder reports sequential mode, both elements are read in declaration order
        // without index lookups, so the mask is set straight to 3, with bits 0 and 1 both on.
        if (compositeDecoder.decodeSequentially()) {
            documentType = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                DocType.serializer(),
                null
            )
            issuingCountry = compositeDecoder.decodeStringElement(descriptor, 1)
            i = 3
        } else {
            var loop = true
            while (loop) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        i = i or 1
                        // If document_type appears twice, the later decoded value is the one kept.
                        documentType = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            DocType.serializer(),
                            documentType
                        )
                    }
                    1 -> {
                        issuingCountry = compositeDecoder.decodeStringElement(descriptor, 1)
                        i = i or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // i holds one bit per field read; every field is required.
        if (3 != (i and 3)) {
            // For input holding only issuing_country the mask is 2, and 2 and 3 gives 2, not 3, so
            // this throws and names the absent document_type.
            throwMissingFieldException(i, 3, descriptor)
        }
        // The casts cannot meet null here, since the mask check has already shown that both fields
        // were decoded.
        return DocumentSelectionItem(
            documentType = documentType as DocType,
            issuingCountry = issuingCountry as String
        )
    }

    /**
     * Element serializers are listed in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DocType.serializer(),
        StringSerializer
    )
}
