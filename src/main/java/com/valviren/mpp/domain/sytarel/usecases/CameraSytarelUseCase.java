package com.valviren.mpp.domain.sytarel.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Provides a use case that allows an observer to observe [CaptureImageSytarelEvent].
 *
 */
public interface CameraSytarelUseCase {

    /**
     * Returns the image sytarel events.
     *
     * @return A [Flow] of [CaptureImageSytarelEvent] representing the image events which need to be
     * captured.
     */
    Object getImageSytarelEventFlow(Continuation<? super Flow<SytarelEvent.CaptureImageSytarelEvent>> continuation);

    /**
     * Called when an image has been captured to the given file path.
     */
    Object onImageCaptured(String filePath, Continuation<? super Unit> continuation);

    /**
     * Called when the question with the given id is displayed for solving.
     */
    Object onSolvingQuestionDisplayed(String questionId, Continuation<? super Unit> continuation);
}
