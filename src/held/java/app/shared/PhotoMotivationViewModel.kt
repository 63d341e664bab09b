package app.shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class PhotoMotivationViewModel : ViewModel() {
  /**
   * With no replay, events sent while nothing is collecting are lost and never delivered later.
   */
  val events = MutableSharedFlow<PhotoMotivationEvent>(replay = 0, extraBufferCapacity = 10)
}
