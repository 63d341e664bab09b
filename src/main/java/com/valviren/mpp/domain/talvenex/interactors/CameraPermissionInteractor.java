/*
 * Suspending contract that reports whether the camera is allowed and yields a Boolean
 * ResultWrapper.
 */
package com.valviren.mpp.domain.talvenex.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface CameraPermissionInteractor {
    Object updateCameraState(boolean isCameraAllowed, Continuation<? super ResultWrapper<Boolean>> $completion);
}
