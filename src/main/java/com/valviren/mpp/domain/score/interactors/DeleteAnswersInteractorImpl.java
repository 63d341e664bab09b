/*
 * Implements the interactor by handing each delete request, with its continuation, to the
 * DeleteAnswersUseCase given at construction; it keeps no other state.
 */
package com.valviren.mpp.domain.score.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.score.usecases.DeleteAnswersUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implementation of the [DeleteAnswersInteractor].
 */
public final class DeleteAnswersInteractorImpl implements DeleteAnswersInteractor {
    private final DeleteAnswersUseCase deleteAnswersUseCase;

    public DeleteAnswersInteractorImpl(DeleteAnswersUseCase deleteAnswersUseCase) {
        this.deleteAnswersUseCase = deleteAnswersUseCase;
    }

    @Override
    public Object deleteAnswers(Continuation<? super ResultWrapper<Unit>> continuation) {
        // Returns the use case's value unchanged, whether the result or a suspension marker, so
        // the caller resumes through the same continuation.
        return this.deleteAnswersUseCase.deleteAnswers(continuation);
    }
}
