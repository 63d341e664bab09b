/*
 * Routes one-argument callbacks into IxdeVanViewModel by kind. Kind 0 stores an Int in
 * elapsedCounter, 1 clears completionHandler, and any other kind launches intent handling on
 * viewModelScope.
 */
package ixdevan

import recording.ReadAloudIntent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

final class ViewModelCallback(public final val viewModel: IxdeVanViewModel,
                              public final val kind: Int) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?): Unit {
      when (kind) {
        0 -> {
          // p1 must be an Int here, and any other value throws ClassCastException.
          viewModel.elapsedCounter.value = p1 as Int
        }
        1 -> {
          // Called when the job completes; the cause is not used.
          viewModel.completionHandler = null
        }
        else -> {
          val intent = p1 as ReadAloudIntent
          viewModel.viewModelScope.launch { HandleIntentSuspend(viewModel, intent) }
        }
      }
    }
}
