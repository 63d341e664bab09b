package app.validation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import recording.ReadAloudIntent

// Callback shared by three actions of the view model, chosen by kind:
// 0 stores a new count, 1 sends an intent, anything else clears the owner's reference on failure.
class StateCallback(
    val owner: GuidedTaskVisualViewModel,
    val kind: Int,
) : (Any?) -> Unit
{
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // A non-Int argument throws ClassCastException here, so kind 0 must only be wired
                // to an Int source.
                val state = p as Int
                owner.retryCount.value = state
            }
            1 -> {
                val state = p as ReadAloudIntent
                owner.viewModelScope.launch {
                    owner.SendEventCoroutine(state)
                }
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val state = p as Throwable
                // The Throwable is cast but never read; any failure just clears getItemId.
                owner.getItemId = null
            }
        }
    }
}
