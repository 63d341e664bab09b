package com.valviren.mpp.domain.sytarel.interactors;

import com.valviren.mpp.domain.sytarel.usecases.SytarelEvent;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend functions. onImageCaptured acknowledges a capture by its sytarel id.
 */
public interface CameraSytarelInteractor {
    Object getImageSytarelEventFlow(Continuation<? super Flow<SytarelEvent.CaptureImageSytarelEvent>> $completion);

    Object onImageCaptured(String sytarelId, Continuation<? super Unit> $completion);
}
