package com.valviren.mpp.domain.developeroptions.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The score value is passed through unchecked, so out-of-range values are accepted.
 */
public interface InstrumentScoringUseCase {

    // Stores a test score with the given value in the instrumented scoring repository and, if requested,
    // test connect info in the instrumented connect repository
    Object setEnglishScore(int englishScore, boolean forConnect, Continuation<? super Unit> continuation);

}
