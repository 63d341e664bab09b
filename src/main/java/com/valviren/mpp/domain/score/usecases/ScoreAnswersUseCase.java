/*
 * Declares a continuation-passing scoring operation with no assessment-type argument, unlike
 * ScoringRepository.scoreAnswers; it yields a ResultWrapper of some Score subtype.
 */
package com.valviren.mpp.domain.score.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.score.models.Score;

import kotlin.coroutines.Continuation;

/**
 * Scores the answers given during an assessment.
 */
public interface ScoreAnswersUseCase {

    Object scoreAnswers(Continuation<? super ResultWrapper<? extends Score>> continuation);
}
