/*
 * Builds an attempt record for the current journey and logs a recording-attempt event with the
 * file names. It resolves a storage path for the back-camera video, and for a front-camera video
 * only when c_2.v() returns true.
 */
package app.tellano

import app.journey.JourneyDataRepository
import clock.nowEpochMillis
import com.bumptech.glide.c_2
import com.valviren.kmp.tellano.domain.models.TellaNoAttemptData
import com.valviren.kmp.tellano.domain.models.TellaNoVideoData
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import sytarel.analytics.events.AttemptRepository
import sytarel.analytics.events.TellaNoRecordingAttemptEvent
import tellano.journey.JourneyRepository

class TellaNoAttemptCreator(
  val journeys: JourneyRepository,
  val videoStorage: JourneyDataRepository,
  val attemptRepository: AttemptRepository
) {

  suspend operator fun invoke(): TellaNoAttemptData {
    val journey = journeys.journeyFlow().firstOrNull() ?: error("Journey data is not available")
    val id = UUID.randomUUID().toString()
    // Both videos share one random attempt id, so their files go under the same journeyId/id
    // directory.
    val backCameraVideoData = uploadVideo(id, "back")
    val frontCameraVideoData = if (c_2.v()) {
      uploadVideo(id, "front")
    } else {
      null
    }
    val tellanoAttemptData = TellaNoAttemptData(backCameraVideoData, frontCameraVideoData)
    attemptRepository.logEvent(
      TellaNoRecordingAttemptEvent(
      assessmentType = journey.flowType,
      journeyId = journey.journeyId,
        backCameraFileName = backCameraVideoData.fileName,
        frontCameraFileName = frontCameraVideoData?.fileName
    )
    )
    return tellanoAttemptData
  }

  suspend fun uploadVideo(id: String, side: String): TellaNoVideoData {
    // first() throws when the flow emits nothing, and !! throws when it emits null.
    val journey = journeys.journeyFlow().first()!!
    // The name joins the current epoch milliseconds and the side, e.g. side "front" gives a name
    // like 12345_front.mp4.
    val fileName = "${nowEpochMillis()}_${side}.mp4"
    // A failed path lookup throws through getOrThrow instead of returning a partial attempt.
    val filePath = videoStorage.loadPfcFile(journey.journeyId + "/" + id, fileName).getOrThrow()
    return TellaNoVideoData(id, fileName, filePath)
  }
}
