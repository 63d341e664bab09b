/*
 * Each public method is a suspend function that makes exactly one logAnalytic call and does no
 * other work, so how and when an event is delivered depends on the repository alone. The four
 * event names are fixed strings, one per method.
 */
package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Sends sytarel events through the repository, with one fixed event name per method and a
 * payload object built from the arguments.
 */
public final class AnalyticsSytarelLoggerImpl implements AnalyticsSytarelLogger {
    /**
     * This is the one shared dependency: every method sends through it, and the class keeps no
     * other state.
     */
    private final AnalyticsRepository analyticsRepository;

    public AnalyticsSytarelLoggerImpl(AnalyticsRepository analyticsRepository) {
        this.analyticsRepository = analyticsRepository;
    }

    @Override // com.valviren.mpp.domain.analytics.usecases.AnalyticsSytarelLogger
    public Object logImageCaptured(int imageNumber, int testSequenceId, int visibleFaceCount, Continuation<? super Unit> continuation) {
        Object logAnalytic = this.analyticsRepository.logAnalytic("CHT_CAPTURED_IMAGE", new AnalyticsSytarelLoggerImpl$logImageCaptured$2(imageNumber, testSequenceId, visibleFaceCount), continuation);
        // If logAnalytic suspended, its COROUTINE_SUSPENDED marker is returned so the caller waits
        // for resumption; any other result is replaced by Unit. The other three methods end in the
        // same way.
        return logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED ? logAnalytic : Unit.INSTANCE;
    }

    @Override // com.valviren.mpp.domain.analytics.usecases.AnalyticsSytarelLogger
    public Object logImageFailed(int imageNumber, int testSequenceId, Continuation<? super Unit> continuation) {
        // Failure events carry only the image number and the test sequence id; no reason or error
        // detail is recorded.
        Object logAnalytic = this.analyticsRepository.logAnalytic("CHT_FAILED_TO_UPLOAD", new AnalyticsSytarelLoggerImpl$logImageFailed$2(imageNumber, testSequenceId), continuation);
        return logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED ? logAnalytic : Unit.INSTANCE;
    }

    @Override // com.valviren.mpp.domain.analytics.usecases.AnalyticsSytarelLogger
    public Object logImageUploaded(int imageNumber, int testSequenceId, int visibleFaceCount, String token, boolean sentInBackground, Continuation<? super Unit> continuation) {
        // The token and the background flag travel in the payload alongside the image number and
        // the sequence id.
        Object logAnalytic = this.analyticsRepository.logAnalytic("CHT_UPLOADED_IMAGE", new AnalyticsSytarelLoggerImpl$logImageUploaded$2(imageNumber, testSequenceId, token, sentInBackground), continuation);
        return logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED ? logAnalytic : Unit.INSTANCE;
    }

    @Override // com.valviren.mpp.domain.analytics.usecases.AnalyticsSytarelLogger
    public Object logUserTakesScreenshot(Continuation<? super Unit> continuation) {
        // The screenshot payload has no fields, so its content comes entirely from the
        // SytarelScreenshot default toMap.
        Object logAnalytic = this.analyticsRepository.logAnalytic("CHT_USER_SCREENSHOT", new AnalyticsSytarelLoggerImpl$logUserTakesScreenshot$2(), continuation);
        return logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED ? logAnalytic : Unit.INSTANCE;
    }
}
