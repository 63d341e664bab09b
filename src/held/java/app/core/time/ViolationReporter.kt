/*
 * Turns each WarningReason into its matching SytarelEvent and passes it to the TestUseCase's
 * report.
 */
package app.core.time

import app.config.ConfigRepository
import app.sytarel.state.SytarelEvent
import app.sytarel.state.TestUseCase
import app.face.result.WarningReason

class ViolationReporter(
    private val reporter: TestUseCase,
) : ConfigRepository {

    suspend fun reportViolation(reason: WarningReason) = reporter.report(
        when (reason) {
            WarningReason.OUT_OF_APP -> SytarelEvent.OUT_OF_APP
            WarningReason.CAMERA_VIOLATION_ABUSE -> SytarelEvent.LONG_CAMERA_PAUSE
            WarningReason.SCREENSHOT_ABUSE -> SytarelEvent.SCREENSHOT_TAKEN
        }
    )
}
