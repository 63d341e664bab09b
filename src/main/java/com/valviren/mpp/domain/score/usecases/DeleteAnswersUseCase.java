/*
 * Declares one continuation-passing delete operation whose outcome is a ResultWrapper of Unit,
 * holding either success or an error.
 */
package com.valviren.mpp.domain.score.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Deletes the answers.
 */
public interface DeleteAnswersUseCase {
    Object deleteAnswers(Continuation<? super ResultWrapper<Unit>> continuation);
}
