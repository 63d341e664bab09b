package com.valviren.mpp.domain.sytarel.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

/**
 * Provides the camera sytarel state.
 */
public interface ProvideCameraSytarelUseCase {
    /**
     * Returns a boolean indicating the camera sytarel state.
     */
    Object getCameraSytarelState(Continuation<? super ResultWrapper<Boolean>> continuation);
}
