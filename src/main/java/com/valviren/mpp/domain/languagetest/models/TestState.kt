package com.valviren.mpp.domain.languagetest.models

import com.valviren.mpp.domain.languagetest.models.sections.TemplateItemReference
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

/** One step of a sitting, in the order the user goes through them. */
sealed class TestState {
    object Setup : TestState()
    data class SectionStart(val sectionId: String) : TestState()
    data class SolvingTemplate(val templateItemId: String, val template: QuestionTemplateType) : TestState()
    data class SectionCompleted(val sectionId: String) : TestState()
    object TestCompleted : TestState()
}

/** The state in which the user solves the referenced template item. */
fun TemplateItemReference.toSolvingTemplateTestState(): TestState.SolvingTemplate? =
    TestState.SolvingTemplate(templateItemId, template)
