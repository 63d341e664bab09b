/*
 * Only a sitting id is passed, so the implementation decides which code to apply, and the outcome
 * arrives in a ResultWrapper.
 */
package com.valviren.mpp.domain.connect.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ApplyConnectCodeUseCase {
    Object applyActiveCodeForSitting(String sittingId, Continuation<? super ResultWrapper<Unit>> continuation);
}
