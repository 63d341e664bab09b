package com.valviren.mpp.domain.score.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.score.models.Score;

import kotlin.coroutines.Continuation;

/**
 * Takes the answers given by the test taker and submits those answers for scoring.
 */
public interface SubmitAnswersInteractor {

    /**
     * On success the wrapper holds some Score subtype, such as a Sitting.
     */
    Object submitAnswers(Continuation<? super ResultWrapper<? extends Score>> continuation);
}
