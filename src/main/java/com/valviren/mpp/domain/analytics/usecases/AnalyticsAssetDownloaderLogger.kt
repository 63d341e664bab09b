package com.valviren.mpp.domain.analytics.usecases

/**
 * These are suspending logger methods; each returns COROUTINE_SUSPENDED or Unit.
 */
interface AnalyticsAssetDownloaderLogger {
    suspend fun logAudioDownloadCompleted(audioId: String)

    suspend fun logWaitStep(stepName: String, stepValue: Int)
}
