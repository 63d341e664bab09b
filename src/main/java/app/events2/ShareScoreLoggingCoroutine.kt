/*
 * Passes a non-null score to the receiver's analyticsShareLogger.logShareScore, and a null score
 * logs nothing.
 */
package app.events2

import com.valviren.features.dashboard.ScoreShareBroadcastReceiver

suspend fun ScoreShareBroadcastReceiver.shareScoreLoggingCoroutine(scoreNumber: String?) {
    scoreNumber?.let {
        analyticsShareLogger.logShareScore(it)
    }
}
