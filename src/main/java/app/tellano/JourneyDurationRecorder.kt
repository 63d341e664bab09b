/*
 * Logs an end event for the current journey with the given status and error, and with the time
 * elapsed since the journey started.
 */
package app.tellano

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.Clock
import sytarel.analytics.events.AttemptRepository
import sytarel.analytics.events.JourneyRef
import sytarel.analytics.events.TellaNoEndEvent
import tellano.journey.JourneyRepository

class JourneyDurationRecorder(
  val journeys: JourneyRepository,
  val journeyRepository: AttemptRepository
) {

  suspend operator fun invoke(status: JourneyRef, error: String?) {
    // Throws IllegalStateException when the journey flow emits nothing.
    val journey = journeys.journeyFlow().firstOrNull() ?: error("Journey data is not available")
    val nowMillis = Clock.System.now().toEpochMilliseconds()
    // startedAt is subtracted from epoch milliseconds, and the result is truncated to whole
    // seconds, e.g. 90500 ms elapsed gives 90.
    val duration = (nowMillis - journey.startedAt)
      .milliseconds
      .toInt(DurationUnit.SECONDS)

    journeyRepository.logEvent(
      TellaNoEndEvent(
      assessmentType = journey.flowType,
      journeyId = journey.journeyId,
      status = status,
      duration = duration,
      error = error
    )
    )
  }
}
