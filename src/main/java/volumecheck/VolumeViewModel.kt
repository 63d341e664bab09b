/*
 * Carries the repository and PFC state the volume extensions report through, plus an events flow
 * that replays nothing, so events emitted before any subscriber are dropped.
 */
package volumecheck

import app.feature.notification.CachedRepositoryWrapper
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import app.binding4.SecurityInfo as PFCState

class VolumeViewModel(
    val repository: CachedRepositoryWrapper,
    val pfcDataState: PFCState,
) : ViewModel() {

    val events: MutableSharedFlow<Any> =
        MutableSharedFlow(extraBufferCapacity = 10, replay = 0)

}
