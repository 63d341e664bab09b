package app.ralletro

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.feature.preflight.PreflightPolicy
import app.singletons.BannerEvent
import app.exam.model.VelriLia
import sollerix.CacheInitializer
import app.assessment.ViewIds
import app.flow.sittings.CancellationReason
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the in-exam banner state and a buffered stream of one-off banner events.
 */
class BannerViewModel(
    internal val speechInteractor: PreflightPolicy,
    val noiseMonitor: CacheInitializer
) : ViewModel() {

    /**
     * Null until a first state is set, so collectors must handle an absent banner.
     */
    internal val bannerState = MutableStateFlow<VelriLia?>(null)
    val state: StateFlow<VelriLia?> get() = bannerState

    // No replay; up to 10 events are buffered before emitters suspend.
    val events = MutableSharedFlow<BannerEvent>(replay = 0, extraBufferCapacity = 10)

    // Shared, as [events]: a channel handed the exit to the collector a destroyed view left running
    // for its last seconds, not to the screen's own.
    private val exitChannel = MutableSharedFlow<NavDirections>(replay = 0, extraBufferCapacity = 10)

    /** The in-progress screen's own navigations: the exit's leave dialog. */
    val navigationEvents: Flow<NavDirections> = exitChannel

    /**
     * The exit asks whether to leave (the in-progress screen's click, ViewClickListener's case 0): the
     * leave dialog with the user's abandoning as its reason, in the test's [themeId].
     */
    fun onExitClicked(themeId: Int) {
        exitChannel.tryEmit(LeaveDirections(bundleOf(
            "belvaZaReasonOrdinal" to CancellationReason.USER_ABANDONED.ordinal,
            "themeId" to themeId
        )))
    }

    private class LeaveDirections(override val arguments: android.os.Bundle) : NavDirections {
        override val actionId: Int = ViewIds.action_to_leave_assessment_confirmation_dialog
    }

    /** Builds the view model over the app's Koin, the cache initializer resolved first (ExamScreenFactory's case 0). */
    class Factory(fragment: Fragment) : ViewModelProvider.Factory, KoinComponent {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val cacheInitializer = get<CacheInitializer>()
            return BannerViewModel(get(), cacheInitializer) as T
        }
    }

    /**
     * The first forwards the speech flow's banner events ([collectSpeechFlows]); the second collects
     * the exam's state into [state] ([collectBannerState]). Both are cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            collectSpeechFlows()
        }

        viewModelScope.launch {
            collectBannerState()
        }
    }
}
