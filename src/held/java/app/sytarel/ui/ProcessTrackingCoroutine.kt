/*
 * Saves the journey reference with its tag through the recording repository.
 */
package app.sytarel.ui

import sytarel.analytics.events.JourneyRef

internal suspend fun TellaNoViewModel.processTrackingCoroutine(request: JourneyRef, tag: String) {
  recordingRepository.saveItem(request, tag)
}
