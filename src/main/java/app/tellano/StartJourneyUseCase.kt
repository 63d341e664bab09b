/*
 * Saves a new journey for the given flow type, reads the journey back from the flow, and logs a
 * start event with its flow type and id.
 */
package app.tellano

import app.flow.sittings.FlowType
import com.valviren.kmp.tellano.domain.models.JourneyData
import kotlinx.coroutines.flow.firstOrNull
import sytarel.analytics.events.AttemptRepository
import sytarel.analytics.events.TellaNoStartEvent
import tellano.journey.JourneyRepository

class StartJourneyUseCase(
  val journeys: JourneyRepository,
  val journeyRepository: AttemptRepository
) {

  suspend operator fun invoke(flowType: FlowType): Result<JourneyData> {
    val result = runCatching { journeys.saveJourney(flowType) }
    // A failed save becomes an IllegalStateException here, so the Result that is returned is
    // always a success.
    check(result.isSuccess) { "Unable to start room scan journey" }
    // The event data comes from the journey flow, not from the saved result.
    val journey = journeys.journeyFlow().firstOrNull() ?: error("Journey data is not available")

    journeyRepository.logEvent(
      TellaNoStartEvent(assessmentType = journey.flowType, journeyId = journey.journeyId)
    )
    return result
  }
}
