/*
 * Turns an AppReturnEvent into an OutOfAppWarning when the time away falls inside the configured
 * window and isOnSolvingTemplate currently reports true. In that case the event is reported as
 * non-fatal, the decision is logged and the warning is emitted; in every other case only the
 * no-reaction log is written.
 */
package app.feature.listening

import app.core.model.CrashReportingProvider
import app.logging3.logDecidedTrigger
import app.logging3.logInspecting
import app.logging3.logNoReaction
import app.face.result.AppReturnEvent
import app.face.result.OutOfAppWarning
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class LongDurationRule(
    private val config: AccountDetailsViewModel,
    private val logger: CrashReportingProvider,
    private val isOnSolvingTemplate: Flow<Boolean>
) : ConfirmationType<AppReturnEvent> {
    override fun evaluate(event: AppReturnEvent): Flow<OutOfAppWarning> = flow {
        logInspecting(event)
        val minDuration = config.minDuration
        val maxDuration = config.maxDuration
        val currentDuration = event.secondsOutOfApp
        // Both bounds are inclusive: with minDuration 5 and maxDuration 30, the values 5 and 30
        // qualify but 31 does not; if minDuration exceeds maxDuration, no value qualifies.
        if (currentDuration in minDuration..maxDuration) {
            // Only the flow's first value is read, so a later change does not affect this event.
            isOnSolvingTemplate
                .first()
                .takeIf { it == true }
                ?.also {
                    logger.logNonFatalEvent(
                        null,
                        Throwable(
                            "[Out of app] Short out of app rule triggered for event $event" +
                                    "Triggering OutOfAppWarning for event $event with" +
                                    "minDuration $minDuration" +
                                    "maxDuration $maxDuration"
                        )
                    )
                }
                ?.let {
                    OutOfAppWarning(event.secondsOutOfApp)
                        .also { logDecidedTrigger(it, event) }
                        .let { trigger -> emit(trigger) }
                } ?: logNoReaction(event)
        } else {
            logNoReaction(event)
        }
    }
}
