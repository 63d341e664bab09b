/*
 * Log event for a finished attempt: its number, recorded seconds and outcome.
 */
package recording

import analytics.RecordingAttemptCompletedState

data class OnLogRecordingAttemptCompletedEvent(
	val attemptNo: Int,
	val totalRecordedTime: Int,
	val recordingAttemptCompletedState: RecordingAttemptCompletedState
) : SittingsLogCollector()
