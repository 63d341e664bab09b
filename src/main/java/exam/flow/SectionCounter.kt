package exam.flow

import app.flow.sittings.TestVariant

/** Counts total Sections */
object SectionCounter {
    /**
     * @param assessmentType Type of the assessment for which it calculates total sections.
     */
    fun totalSections(assessmentType: TestVariant): Int = when (assessmentType) {
        // Every core skills variant, adaptive or not, has three sections. The header uses this
        // count for its section total.
        TestVariant.CORE_SKILLS,
        TestVariant.MINI_CORE_SKILLS,
        TestVariant.CORE_SKILLS_ADAPTIVE,
        TestVariant.MINI_CORE_SKILLS_ADAPTIVE 
            -> 3

        // The mini speaking and mini writing variants have the same four sections as the full
        // ones.
        TestVariant.SPEAKING,
        TestVariant.MINI_SPEAKING,
        TestVariant.MINI_WRITING,
        TestVariant.WRITING -> 4

        else -> {
            // Any variant not listed throws, and so does the header calculation that calls this.
            throw IllegalArgumentException("Total Sections not implemented")
        }
    }
}
