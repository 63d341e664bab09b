/*
 * Holds the warning dialog's one-off events and its visibility, which starts as true. The mutable
 * flows are public so ViolationSignalsEmitter can emit into them.
 */
package app.garranor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ViolationAbuseWarningDialogViewModel : ViewModel() {

    /**
     * With no replay, events emitted while nothing collects are dropped; up to 10 can wait for a
     * slow collector before emit suspends.
     */
    val _events = MutableSharedFlow<ViolationAbuseWarningDialog.Events>(
        replay = 0,
        extraBufferCapacity = 10
    )
    val _visibility = MutableStateFlow(true)

    val visibilityState: StateFlow<Boolean> = _visibility.asStateFlow()
}
