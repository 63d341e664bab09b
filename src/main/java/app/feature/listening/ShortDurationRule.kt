/*
 * Emits the navigate-back action when the time away is above the configured minimum, after logging
 * the decision and reporting it as a non-fatal event; otherwise it only logs that there was no
 * reaction.
 */
package app.feature.listening

import app.core.model.CrashReportingProvider
import app.logging3.logDecidedTrigger
import app.logging3.logInspecting
import app.logging3.logNoReaction
import app.face.result.AppReturnEvent
import app.face.result.MainTestFlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShortDurationRule(
    private val config: AvatarViewModel,
    private val logger: CrashReportingProvider
) : ConfirmationType<AppReturnEvent> {
    override fun evaluate(event: AppReturnEvent): Flow<MainTestFlowAction> = flow {
        logInspecting(event)
        // The comparison is strict: with minDuration 10, a value of 10 gives no reaction and 11
        // navigates back.
        val isDurationTooLong = event.secondsOutOfApp > config.minDuration
        if (isDurationTooLong) {
            MainTestFlowAction.triggerNavigateBack
                .also { logDecidedTrigger(it, event) }
                .also { trigger ->
                    logger.logNonFatalEvent(
                        null,
                        Throwable("Triggering ${trigger::class.simpleName} for event $event with minDuration ${config.minDuration} isDurationTooLong $isDurationTooLong")
                    )
                }
                .also { trigger -> emit(trigger) }
        } else {
            logNoReaction(event)
        }
    }
}
