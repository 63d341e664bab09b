package com.valviren.mpp.domain.sytarel.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

/**
 * Sets the camera sytarel state.
 */
public interface SetupCameraSytarelUseCase {

    /**
     * Stores the given camera sytarel state; the result wraps a Boolean.
     */
    Object setCameraSytarelState(boolean cameraSytarelState, Continuation<? super ResultWrapper<Boolean>> continuation);

}
