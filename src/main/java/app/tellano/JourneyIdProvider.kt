/*
 * Returns the id from the first observed journey, or a failure Result when no journey is emitted.
 */
package app.tellano

import kotlinx.coroutines.flow.firstOrNull
import tellano.journey.JourneyRepository

class JourneyIdProviderImpl(
  val journeys: JourneyRepository
) {
  suspend operator fun invoke(): Result<String> {
    val journeyId = journeys.observeJourney().firstOrNull()
      ?: return Result.failure(Exception("Journey id not found"))
    return Result.success(journeyId.journeyId)
  }
}
