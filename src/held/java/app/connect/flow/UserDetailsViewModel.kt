package app.connect.flow

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connect.ConnectFlowLauncher
import app.connect.ConnectFlowType
import app.connect2.R
import app.connect2.ToggleState
import app.activation2.SittingActivator
import app.core.model.CrashReportingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UserDetailsViewModel(
    val connectInfoRepository: SittingActivator,
    val getConnectCodeUseCase: ConnectFlowLauncher,
    val errorReporter: CrashReportingProvider,
    val connectCode: String,
    val email: String?,
    val username: String,
    val isLoggedIn: Boolean,
    val application: Application
) : ViewModel() {
    /**
     * Must be assigned before restartLoading runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectCodeFlowType: ConnectFlowType

    private var loadJob: Job? = null

    val mutableState = MutableStateFlow<UserDetailsUi>(UserDetailsUi.Loading)
    val state: StateFlow<UserDetailsUi> = mutableState.asStateFlow()
    /**
     * The extra buffer lets emit return without suspending while up to ten events await slow
     * collectors.
     */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 10)

    private val showVideoCallingPermissionApproval = MutableLiveData(true)

    init {
        // Collecting state here both triggers the first fetch and auto-enables the submit button
        // while the view model scope is alive.
        mutableState
            .onStart {
                fetchUserDetails()
            }
            .filterIsInstance<UserDetailsUi.Content>()
            .onEach { content ->
                // Enable submitting once every form field is valid
                if (content.submitButtonState == ToggleState.DISABLED && content.profilingForm.allFieldsValid()) {
                    mutableState.update { content.copy(submitButtonState = ToggleState.ENABLED) }
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private suspend fun fetchUserDetails() {
        // Any previous content is replaced by Loading before each fetch.
        mutableState.emit(UserDetailsUi.Loading)
        try {
            val connectCodeDetails = connectInfoRepository.orderRepository.connectCodeDetailsData.firstOrNull()
            // With no details the state stays Loading; only the crash report is recorded.
            if (connectCodeDetails == null) {
                errorReporter.recordException(Throwable("Unable to get connect code details"))
                return
            }
            val profilingFormDTO = connectCodeDetails.profilingForm
            // Content starts with the button DISABLED; the init collector enables it once every
            // field is valid.
            if (profilingFormDTO != null) {
                mutableState.emit(
                    UserDetailsUi.Content(
                        title = application.getString(
                            R.string.user_details_page_title,
                            username,
                            "details"
                        ),
                        organizationName = username,
                        profilingForm = profilingFormDTO,
                        autoProgressOnComplete = isLoggedIn,
                        submitButtonState = ToggleState.DISABLED
                    )
                )
                return
            }
            errorReporter.recordException(Throwable("Failed to get user details for connect code: $connectCodeDetails"))
            mutableState.emit(UserDetailsUi.Error(username))
        } catch (error: Exception) {
            errorReporter.recordException(Exception("Failed to get user details with error: $error"))
            mutableState.emit(UserDetailsUi.Error(username))
        }
    }

    /**
     * Submits the profiling form, cancelling a submission that is still running
     */
    fun restartLoading() {
        // Cancelling first keeps at most one submission running, so a double tap does not call
        // startTemplate twice.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            LoadConnectCodeDetailsLambda(this@UserDetailsViewModel).invoke()
        }
    }
}
