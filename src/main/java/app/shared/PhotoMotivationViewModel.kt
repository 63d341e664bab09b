/*
 * Holds a shared flow that carries continue events from emitters to collectors.
 */
package app.shared

import androidx.lifecycle.ViewModel
import app.photomotivation.MotivationContinueEvent
import kotlinx.coroutines.flow.MutableSharedFlow

class PhotoMotivationViewModel : ViewModel() {
  /**
   * With no replay, a collector that subscribes late misses earlier events. Up to ten events can
   * wait in the buffer before emit suspends.
   */
  val events = MutableSharedFlow<MotivationContinueEvent>(replay = 0, extraBufferCapacity = 10)
}
