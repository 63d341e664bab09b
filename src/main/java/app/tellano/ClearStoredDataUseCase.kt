/*
 * Clears the journey repository's stored data, passing the session-ended event instance.
 */
package app.tellano

import app.core.crypto.SessionEndedEvent
import tellano.journey.JourneyRepository

class ClearStoredDataUseCase(
  val journeys: JourneyRepository
) {

  suspend operator fun invoke() = journeys.clearStoredData(SessionEndedEvent.INSTANCE)
}
