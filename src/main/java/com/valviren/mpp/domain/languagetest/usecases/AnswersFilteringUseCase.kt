package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer

/** The stored answers of one template item. */
interface AnswersFilteringUseCase {
    suspend fun getAnswersForItemId(itemId: String): ResultWrapper<List<ValidatedAnswer<*>>>
}
