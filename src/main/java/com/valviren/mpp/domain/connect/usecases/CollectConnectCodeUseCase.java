/*
 * Suspending connect-code steps that ConnectInteractorImpl delegates to: activate a code, rename
 * and validate a code, each answered in a ResultWrapper. Only validation returns data, while the
 * other two complete with Unit.
 */
package com.valviren.mpp.domain.connect.usecases;

import com.valviren.mpp.domain.connect.models.CodeValidation;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CollectConnectCodeUseCase {
    Object activateCode(String code, Continuation<? super ResultWrapper<Unit>> continuation);
    Object updateConnectName(String newName, Continuation<? super ResultWrapper<Unit>> continuation);
    Object validateConnectCode(String code, Continuation<? super ResultWrapper<? extends CodeValidation>> continuation);
}
