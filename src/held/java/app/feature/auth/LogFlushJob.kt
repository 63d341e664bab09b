/*
 * Sends the session through AudioLoggingService.sendLog, then clears the owner's pending session.
 */
package app.feature.auth

import app.analytics.PendingAudioLogSession

internal suspend fun LogFlushJob(owner: AudioLoggingService, activeSession: PendingAudioLogSession) {
    AudioLoggingService.sendLog(owner, activeSession)
    owner.pendingLog.emit(null)
}
