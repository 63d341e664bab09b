/*
 * Holds the completion screen's state and one-off navigation events, and exposes the repository
 * and pfcDataState used by the extension functions. Events allow up to 10 extra buffered items, so
 * emit does not suspend while a slow collector has fewer than that pending.
 */
package app.talvenex.complete

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.binding4.SecurityInfo
import app.feature.notification.CachedRepositoryWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PFCCompleteViewModel constructor(
    app: Application,
    val repository: CachedRepositoryWrapper,
    val pfcDataState: SecurityInfo
) : AndroidViewModel(app) {

    val state = MutableStateFlow(FullScreenState())

    val events = MutableSharedFlow<ExamFlowEvent.Continue>(extraBufferCapacity = 10)

}
