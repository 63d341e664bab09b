package app.aldazo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding4.SecurityInfo
import app.feature.notification.CachedRepositoryWrapper
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.security.SecurityModeRepository2 as SecurityModeRepository

class AldaZoViewModel(
    val securityModeRepository: SecurityModeRepository,
    val interactor: CachedRepositoryWrapper,
    val pfcDataState: SecurityInfo
) : ViewModel(), KoinComponent {
    /**
     * With no replay, events sent before anyone collects are lost; up to 10 are buffered so emit
     * rarely suspends.
     */
    val events: MutableSharedFlow<FetchCertificateContinuation> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 10)
    /**
     * Null until the repository first emits, and the observer treats null as "not loaded yet".
     */
    val uiState: MutableStateFlow<AldaZoState?> =
        MutableStateFlow(null)

    init {
        val securityState = securityModeRepository.securityMode
        securityState
            .map { mode -> AldaZoState(mode) }
            .filterNotNull()
            .onEach { uiState.emit(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /** The events under the name the screen observes them by (its way on, SecurityModeObserver's kind 0). */
    val selectedSecurityMode get() = events

    /** The state under the name the screen observes it by once laid out (SecurityModeObserver's kind 1). */
    val fatalError get() = uiState

    /** The screen's view made (each time): the remote default mode stored (RemoteSecurityModeActivator). */
    fun onFragmentReady() {
        viewModelScope.launch(Dispatchers.Default) { RemoteSecurityModeActivator(this@AldaZoViewModel).activate() }
    }

    /** The logo's click: the mode chosen for the sitting (none: null) kept in the pre-flight's data. */
    fun setSelectedMode(securityMode: SecurityMode?) {
        pfcDataState.securityMode = securityMode
    }

    // Switches between open and exam mode and reports the change before storing it
    fun toggleSecurityMode() {
        // The current mode is read once when the toggle runs, so two quick taps can both read the
        // same mode.
        viewModelScope.launch(Dispatchers.Default) {
            val mode = securityModeRepository.securityMode.firstOrNull()
            // Any mode other than OPEN, including null, is treated as EXAM and switched to OPEN.
            if (mode != SecurityMode.OPEN) {
                // flowType must already be set; if it is null the coroutine throws and the mode is
                // left unchanged.
                interactor.trackSecurityModeToggle(pfcDataState.flowType!!, SecurityMode.EXAM, SecurityMode.OPEN)
                securityModeRepository.updateSecurityMode(SecurityMode.OPEN)
            } else {
                interactor.trackSecurityModeToggle(pfcDataState.flowType!!, SecurityMode.OPEN, SecurityMode.EXAM)
                securityModeRepository.updateSecurityMode(SecurityMode.EXAM)
            }
        }
    }
}
