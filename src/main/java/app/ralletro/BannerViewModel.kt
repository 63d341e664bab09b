package app.ralletro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.preflight.PreflightPolicy
import app.singletons.BannerEvent
import app.exam.model.VelriLia
import sollerix.CacheInitializer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the in-exam banner state and a buffered stream of one-off banner events.
 */
class BannerViewModel(
    private val speechInteractor: PreflightPolicy,
    val noiseMonitor: CacheInitializer
) : ViewModel() {

    /**
     * Null until a first state is set, so collectors must handle an absent banner.
     */
    internal val bannerState = MutableStateFlow<VelriLia?>(null)
    val state: StateFlow<VelriLia?> get() = bannerState

    // No replay; up to 10 events are buffered before emitters suspend.
    val events = MutableSharedFlow<BannerEvent>(replay = 0, extraBufferCapacity = 10)

    /**
     * The second collects the exam's state into [state] ([collectBannerState]); the first, the
     * speech flow's banner events, is empty while that flow's coroutine waits to be built. Both
     * are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
        }

        viewModelScope.launch {
            collectBannerState()
        }
    }
}
