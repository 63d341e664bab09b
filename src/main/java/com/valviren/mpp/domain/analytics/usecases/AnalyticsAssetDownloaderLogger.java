package com.valviren.mpp.domain.analytics.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspending logger methods; each returns COROUTINE_SUSPENDED or Unit.
 */
public interface AnalyticsAssetDownloaderLogger {
    Object logAudioDownloadCompleted(String audioId, Continuation<? super Unit> continuation);

    Object logWaitStep(String stepName, int stepValue, Continuation<? super Unit> continuation);
}
