package app.recording

import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer

/**
 * [RecordingEventConsumer] is an implementation of Consumer that sends
 * its 'accept' call back to the RecordingSession method handleEvent.
 * An identifier of 0 reports the event for the front camera, any other
 * value reports it for the back camera.
 *
 * @see RecordingSession
 */
class RecordingEventConsumer(
  val session: RecordingSession,
  val sessionIdentifier: Int
) : Consumer<VideoRecordEvent> {

  /**
   * Only 0 maps to the front camera; every other identifier counts as the back camera.
   */
  override fun accept(videoRecordEvent: VideoRecordEvent) {
    when(sessionIdentifier) {
      0 -> session.handleEvent(videoRecordEvent, isBackCameraReportingEvent = false)
      else -> session.handleEvent(videoRecordEvent, isBackCameraReportingEvent = true)
    }
  }
}
