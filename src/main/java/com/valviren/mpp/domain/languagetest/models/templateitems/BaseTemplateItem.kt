package com.valviren.mpp.domain.languagetest.models.templateitems

interface BaseTemplateItem {

    val id: String

    val title: String

    val languageSkill: String

    val skill: String

    /**
     * Declared to throw Throwable, so callers must catch or propagate any exception.
     */
    @get:Throws(Throwable::class)
    val template: QuestionTemplateType

    val questionDataList: List<Question>
}
