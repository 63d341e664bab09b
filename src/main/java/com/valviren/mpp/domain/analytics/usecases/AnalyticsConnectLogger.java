package com.valviren.mpp.domain.analytics.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes the connect code and suspends, returning COROUTINE_SUSPENDED or Unit.
 */
public interface AnalyticsConnectLogger {
    Object logConnectCodeCompleted(String connectCode, Continuation<? super Unit> continuation);

    Object logConnectCodeFailure(String connectCode, String reason, Continuation<? super Unit> continuation);

    Object logConnectCodeValidated(String connectCode, boolean isValid, Continuation<? super Unit> continuation);
}
