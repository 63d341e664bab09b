/*
 * Converts a LeadType to and from its serializedName as a plain string, so serialized data uses
 * names such as "form" rather than the enum constant names. Any name that matches no constant
 * decodes to UNKNOWN instead of failing.
 */
package com.valviren.mpp.domain.lorbenor.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = LeadType::class)
object LeadTypeSerializer: KSerializer<LeadType> {
    override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor(
        LeadTypeSerializer::class.qualifiedName!!,
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: LeadType) = encoder.encodeString(value.serializedName)
    override fun deserialize(decoder: Decoder): LeadType {
        val serializedName = decoder.decodeString()
        // The scan returns the first exact, case-sensitive match: "form" gives GATHER_DATA, while
        // "Form" falls through to UNKNOWN.
        LeadType.values().forEach { if(it.serializedName == serializedName) return it }

        //Default value
        return LeadType.UNKNOWN
    }

}
