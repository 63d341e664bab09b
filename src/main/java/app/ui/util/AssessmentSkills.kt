package app.ui.util

import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection

// Moved out of ComposeHelpers.kt (held) so that the score display can use it; the list holds the
// sitting's formats (TestFormat) and the result is its section (TestSection), the two types swapped
// in its signature where it stood.

/**
 * Priority is CORE_SKILLS, then WRITING, then SPEAKING. A list holding none of them, including an
 * empty list, throws Error.
 */
fun toAssessmentSkill(sections: List<TestFormat>): TestSection =
    if (sections.contains(TestFormat.CORE_SKILLS)) TestSection.CORE
    else if (sections.contains(TestFormat.WRITING)) TestSection.WRITING
    else if (sections.contains(TestFormat.SPEAKING)) TestSection.SPEAKING
    else throw Error("Invalid assessment skill type")
