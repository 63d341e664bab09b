package com.valviren.mpp.domain.talvenex.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.sytarel.usecases.SetupCameraSytarelUseCase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that turns a camera permission change directly into a sytarel state change, so
 * permission and camera sytarel are set in one call.
 */
public final class CameraPermissionInteractorImpl implements CameraPermissionInteractor {
    private final SetupCameraSytarelUseCase cameraSytarelUseCase;

    public CameraPermissionInteractorImpl(SetupCameraSytarelUseCase cameraSytarelUseCase) {
        Intrinsics.checkNotNullParameter(cameraSytarelUseCase, "cameraSytarelUseCase");
        this.cameraSytarelUseCase = cameraSytarelUseCase;
    }

    /**
     * The use case's return value is passed through untouched, including the suspended marker.
     */
    public Object updateCameraState(boolean isCameraAllowed, Continuation<? super ResultWrapper<Boolean>> $completion) {
        return this.cameraSytarelUseCase.setCameraSytarelState(isCameraAllowed, $completion);
    }
}
