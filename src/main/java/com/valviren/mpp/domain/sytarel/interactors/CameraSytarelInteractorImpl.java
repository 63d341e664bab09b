/*
 * Forwards both camera sytarel calls to one injected use case and keeps no state of its own. The
 * event flow request passes its continuation straight through, and the capture acknowledgement
 * reduces the use case's answer to Unit.
 */
package com.valviren.mpp.domain.sytarel.interactors;

import com.valviren.mpp.domain.sytarel.usecases.CameraSytarelUseCase;
import com.valviren.mpp.domain.sytarel.usecases.SytarelEvent;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pass-through to the camera sytarel use case.
 */
public final class CameraSytarelInteractorImpl implements CameraSytarelInteractor {
    private final CameraSytarelUseCase cameraSytarelUseCase;

    public CameraSytarelInteractorImpl(CameraSytarelUseCase cameraSytarelUseCase) {
        Intrinsics.checkNotNullParameter(cameraSytarelUseCase, "cameraSytarelUseCase");
        this.cameraSytarelUseCase = cameraSytarelUseCase;
    }

    public Object getImageSytarelEventFlow(Continuation<? super Flow<SytarelEvent.CaptureImageSytarelEvent>> $completion) {
        return this.cameraSytarelUseCase.getImageSytarelEventFlow($completion);
    }

    public Object onImageCaptured(String sytarelId, Continuation<? super Unit> $completion) {
        Object onImageCaptured = this.cameraSytarelUseCase.onImageCaptured(sytarelId, $completion);
        // A suspended call must hand back the COROUTINE_SUSPENDED marker unchanged so the caller
        // waits. Any value the use case returns at once is dropped, and Unit is returned instead.
        return onImageCaptured == CoroutineSingletons.COROUTINE_SUSPENDED ? onImageCaptured : Unit.INSTANCE;
    }
}
