/*
 * Logs a "Started" line labelled with EventKeys taken from the runner.
 */
package app.flow

import app.source.EventKeys

internal class StartedLogger(
    private val dataSource: CoroutineScopeRunner,
) {
    fun log() {
        logMessage("\ud83d\udda5\ufe0f|", EventKeys.of(dataSource), "| Started")
    }
}
