package app.ralletro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.preflight.PreflightPolicy
import app.singletons.BannerEvent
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
    private val noiseMonitor: CacheInitializer
) : ViewModel() {

    /**
     * Null until a first state is set, so collectors must handle an absent banner.
     */
    private val bannerState = MutableStateFlow<BannerState?>(null)
    val state: StateFlow<BannerState?> get() = bannerState

    // No replay; up to 10 events are buffered before emitters suspend.
    val events = MutableSharedFlow<BannerEvent>(replay = 0, extraBufferCapacity = 10)

    /**
     * Both coroutines are empty and finish at once; they are cancelled with viewModelScope anyway.
     */
    init {
        viewModelScope.launch {
        }

        viewModelScope.launch {
        }
    }
}
