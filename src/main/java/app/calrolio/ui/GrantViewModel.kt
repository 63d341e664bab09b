package app.calrolio.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.binding4.SecurityInfo
import app.feature.notification.CachedRepositoryWrapper
import app.permissions.PermissionStep
import app.core.model.CrashReportingProvider as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ViewModel for the permission grant flow.
 * Holds the step events and the explanation state.
 */
class GrantViewModel(
    application: Application,
    internal val repository: CachedRepositoryWrapper,
    internal val pfcDataState: SecurityInfo,
) : AndroidViewModel(application), KoinComponent {
    /**
     * Resolved lazily through Koin on first use, not at construction.
     */
    private val logger by inject<Logger>()

    /**
     * Shared event flow for calrolio steps.
     */
    internal val events = MutableSharedFlow<SecurityStep>(extraBufferCapacity = 10)

    /**
     * State flow for managing camera security explanation state.
     */
    internal val state = MutableStateFlow(SecurityExplanation.DEFAULT)

    // Checks if the permission is already granted for the application.
    internal fun isPermissionGranted(): Boolean {
        // Takes the Application rather than an Activity context, so the check holds no reference
        // to any screen.
        return m.d0.a_2.I(getApplication<Application>())
    }

    /**
     * Handles the given grant type on the Default dispatcher.
     * @param grantType The type of permission grant action being performed.
     */
    internal fun publishGrantType(grantType: PermissionStep) {
        // Fire-and-forget in viewModelScope: the update is cancelled when the view model is
        // cleared, and callers cannot wait for it.
        viewModelScope.launch(Dispatchers.Default) {
            permissionStepLogging(grantType)(this)
        }
    }

    /**
     * The step done (written from its callers, the screen's and the permission dialog's resume with the camera
     * allowed; no file held it): the step that goes on to the camera check, as the button's check emits it once allowed.
     */
    internal suspend fun emitCalroLioCompletion() {
        events.emit(SecurityStep.INTRO)
    }
}
