/*
 * Declares suspend lookups that take a QuestionTemplateType plus string ids and return template
 * data as caller-chosen generic types.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.languagetest.models.templateitems.BaseTemplateItem
import com.valviren.mpp.domain.languagetest.models.templateitems.Question
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

/** Looks up the template items of the sitting and their questions. */
interface TemplateDataProviderUseCase {
    suspend fun getQuestionNoForTemplateItem(templateItemId: String, templateType: QuestionTemplateType): Int
    /**
     * The caller picks T through the expected result type, and templateType does not fix it, so
     * the caller must choose the T that fits the item type.
     */
    suspend fun <R : QuestionTemplateType, T : BaseTemplateItem> getTemplateItem(templateType: R, itemId: String): T
    suspend fun <T : Question> getTemplateQuestionForId(type: QuestionTemplateType, id: String, questionId: String): T
}
