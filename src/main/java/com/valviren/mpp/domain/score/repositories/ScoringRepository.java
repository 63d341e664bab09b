/*
 * Declares continuation-passing access to scores: fetching the last score, and scoring answers for
 * a named assessment type, each wrapped in a ResultWrapper.
 */
package com.valviren.mpp.domain.score.repositories;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.score.models.Score;

import kotlin.coroutines.Continuation;

/**
 * Repository providing methods for getting an [Score].
 */
public interface ScoringRepository {
    Object getLastScore(Continuation<? super ResultWrapper<? extends Score>> continuation);

    Object scoreAnswers(String assessmentType, Continuation<? super ResultWrapper<? extends Score>> continuation);

    /**
     * A distinct ResultWrapper.Error type that carries the causing throwable, so a missing score
     * can be matched separately from other errors.
     */
    final class NoScoreAvailable extends ResultWrapper.Error {
        public NoScoreAvailable(Throwable throwable) {
            super(throwable);
        }
    }
}
