/*
 * Logs a Started message tagged with the recording's event key.
 */
package app.feature.learning

import app.capture.dispatch.MiscHelpers
import app.source.EventKeys

fun startLogCoroutine(recording: ImageAnalysedMonitor) {
    MiscHelpers.logMessage(
        "\uD83D\uDDA5\uFE0F|",
        EventKeys.keyOf(recording),
        "| Started"
    )
}
