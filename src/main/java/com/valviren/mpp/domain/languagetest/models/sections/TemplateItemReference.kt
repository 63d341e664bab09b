package com.valviren.mpp.domain.languagetest.models.sections

import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

/**
 * Points at a template item by id, carrying its template type and index.
 */
interface TemplateItemReference {

    val templateItemId: String

    val template: QuestionTemplateType

    val index: Int
}
