/*
 * Declares one continuation-passing operation that deletes answers and reports the outcome as a
 * ResultWrapper of Unit.
 */
package com.valviren.mpp.domain.score.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interacts with the [DeleteAnswersUseCase].
 */
public interface DeleteAnswersInteractor {
    Object deleteAnswers(Continuation<? super ResultWrapper<Unit>> continuation);
}
