/*
 * Reads and writes a list of nullable TestFormat values by handing each element to
 * AssessmentSkillTypeSerializer through a standard ListSerializer. It reuses that serializer's
 * descriptor, so the list is encoded as a plain array of strings.
 */
package app.serializers2

import app.flow.sittings.TestFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AssessmentSkillListSerializer : KSerializer<List<TestFormat?>> {
    private val listSerializer = ListSerializer(AssessmentSkillTypeSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<TestFormat?> =
        decoder.decodeSerializableValue(listSerializer).toList()

    override fun serialize(encoder: Encoder, value: List<TestFormat?>) {
        encoder.encodeSerializableValue(listSerializer, value)
    }
}
