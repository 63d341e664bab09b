/*
 * Writes ProductManifestTypeDto as a plain JSON string and reads it back by enum entry name, in
 * place of the default enum handling.
 */
package com.valviren.mpp.data.dtos.productcatalog

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = ProductManifestTypeDto::class)
internal object ProductManifestTypeSerializer : KSerializer<ProductManifestTypeDto> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            serialName = "com.valviren.mpp.data.dtos.productcatalog.ProductManifestTypeDto",
            kind = PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): ProductManifestTypeDto {
        // valueOf is case-sensitive, so only exact names such as upfront_leads decode; any other
        // string throws IllegalArgumentException.
        return ProductManifestTypeDto.valueOf(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: ProductManifestTypeDto) {
        // Lowercasing leaves the already-lowercase names unchanged, so the output round-trips
        // through deserialize.
        encoder.encodeString(value.name.lowercase())
    }
}
