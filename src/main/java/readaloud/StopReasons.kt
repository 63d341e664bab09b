package readaloud

import analytics.RecordingAttemptCompletedState
import app.exam.events.StopReason
import recording.InterruptionEvent
import recording.RecordingTimeReachedEvent
import recording.TimeExpiredEvent
import recording.UserStopsEvent

/** Why a recording attempt ended, as the attempt's event reports it (written from the event collector's call). */
internal fun RecordingAttemptCompletedState.toStopReason(): StopReason = when (this) {
    is UserStopsEvent -> StopReason.USER_STOPS
    is RecordingTimeReachedEvent -> StopReason.RESPONSE_TIME_LIMIT_REACHED
    is TimeExpiredEvent -> StopReason.ITEM_TIME_LIMIT_REACHED
    is InterruptionEvent -> StopReason.UNEXPECTED_INTERRUPTION
    else -> StopReason.ERROR
}
