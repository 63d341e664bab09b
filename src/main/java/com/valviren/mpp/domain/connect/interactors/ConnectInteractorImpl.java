/*
 * Implements ConnectInteractor by forwarding each call unchanged to a CollectConnectCodeUseCase,
 * passing the caller's Continuation through. Because the delegate's Object is returned as is, a
 * suspension marker propagates to the caller and the result later resumes that same continuation.
 */
package com.valviren.mpp.domain.connect.interactors;

import com.valviren.mpp.domain.connect.models.CodeValidation;
import com.valviren.mpp.domain.connect.usecases.CollectConnectCodeUseCase;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConnectInteractorImpl implements ConnectInteractor {

    /**
     * The delegate is fixed at construction and is the only collaborator.
     */
    private final CollectConnectCodeUseCase collectConnectCodeUseCase;

    public ConnectInteractorImpl(CollectConnectCodeUseCase collectConnectCodeUseCase) {
        this.collectConnectCodeUseCase = collectConnectCodeUseCase;
    }

    @Override
    public Object acceptCodePermissions(String code, Continuation<? super ResultWrapper<Unit>> continuation) {
        // Accepting permissions maps to activateCode, so the method names differ while the code
        // and continuation pass through untouched.
        return this.collectConnectCodeUseCase.activateCode(code, continuation);
    }

    @Override
    public Object updateName(String newName, Continuation<? super ResultWrapper<Unit>> continuation) {
        return this.collectConnectCodeUseCase.updateConnectName(newName, continuation);
    }

    @Override
    public Object validateConnectCode(String code, Continuation<? super ResultWrapper<? extends CodeValidation>> continuation) {
        return this.collectConnectCodeUseCase.validateConnectCode(code, continuation);
    }
}
