/*
 * Turns an assessment type string into a TestVariant by substring checks, and writes each variant
 * back as a fixed string.
 */
package app.serializers2

import app.flow.sittings.TestVariant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AssessmentTypeNameSerializer : KSerializer<TestVariant> {
    override fun deserialize(decoder: Decoder): TestVariant {
        val assessmentSkillTypeString = decoder.decodeString()

        // Checks run top to bottom and the first contains() hit wins, so the order matters.
        // "mini_test_writing" also contains "writing", and sits above it so mini writing is not
        // read as WRITING. For example, "x_mini_test_writing_2" becomes MINI_WRITING.
        return when {
            assessmentSkillTypeString.contains("mini_test_core_skill") -> TestVariant.MINI_CORE_SKILLS
            assessmentSkillTypeString.contains("crella72v1") -> TestVariant.CORE_SKILLS
            assessmentSkillTypeString.contains("core_adaptive_v1") -> TestVariant.CORE_SKILLS_ADAPTIVE
            assessmentSkillTypeString.contains("mini_test_adaptive") -> TestVariant.MINI_CORE_SKILLS_ADAPTIVE
            assessmentSkillTypeString.contains("mini_test_writing") -> TestVariant.MINI_WRITING
            // Catches any remaining string containing "writing" that no earlier check took.
            assessmentSkillTypeString.contains("writing") -> TestVariant.WRITING
            assessmentSkillTypeString.contains("mini_test_speaking") -> TestVariant.MINI_SPEAKING
            assessmentSkillTypeString.contains("spoken") -> TestVariant.SPEAKING


            else -> TestVariant.UNKNOWN
        }
    }

    /**
     * A getter, so a new descriptor is built on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "com.valviren.kmp.exam.languagetest.dtos.AssessmentTypeSerializer",
            PrimitiveKind.STRING,
        )

    override fun serialize(encoder: Encoder, value: TestVariant) {
        val encodedValue = when (value) {
            TestVariant.MINI_CORE_SKILLS -> "mini_test_core_skill"
            TestVariant.MINI_CORE_SKILLS_ADAPTIVE -> "mini_test_adaptive"
            TestVariant.CORE_SKILLS->"crella72v1"
            TestVariant.CORE_SKILLS_ADAPTIVE->"core_adaptive_v1"
            TestVariant.MINI_WRITING -> "mini_test_writing"
            // "writing*" contains "writing", so decoding reads it back as WRITING. Likewise
            // "spoken*" decodes to SPEAKING.
            TestVariant.WRITING -> "writing*"
            TestVariant.SPEAKING -> "spoken*"
            TestVariant.MINI_SPEAKING -> "mini_test_speaking"
            // UNKNOWN has no wire form, so a value that decoded to UNKNOWN cannot be written back
            // and throws SerializationException instead.
            TestVariant.UNKNOWN -> throw SerializationException("Unknown AssessmentType value")
        }
        encoder.encodeString(encodedValue)
    }
}
