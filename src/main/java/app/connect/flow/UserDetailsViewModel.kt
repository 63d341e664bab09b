/*
 * Holds the user details screen state and one-off navigation events for the connect code flow. On
 * creation it starts a collector of its own state in viewModelScope, and starting that collector
 * first loads the connect code details into Loading, Content or Error. The collector then enables
 * the submit button once a disabled Content has every form field valid. restartLoading launches
 * the form submission, which writes back to mutableState and emits to events.
 */
package app.connect.flow

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connect.ConnectFlowLauncher
import app.connect.ConnectFlowType2 as ConnectFlowType
import com.valviren.R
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
    lateinit var connectCodeFlowType: ConnectFlowType

    private var loadJob: Job? = null

    val mutableState = MutableStateFlow<ScreenState>(Loading)
    val state: StateFlow<ScreenState> = mutableState.asStateFlow()
    /**
     * Up to 10 events can be buffered beyond the collectors, so emit need not suspend while a
     * collector is slow; with no collectors, emitted events are not kept.
     */
    val events = MutableSharedFlow<ScreenAction>(extraBufferCapacity = 10)

    private val showVideoCallingPermissionApproval = MutableLiveData(true)

    init {
        mutableState
            .onStart {
                fetchUserDetails()
            }
            .filterIsInstance<Content>()
            .onEach { content ->
                // Enable submitting once every form field is valid
                if (content.submitButtonState == ToggleState.DISABLED && content.profilingForm.allFieldsValid()) {
                    // The enabled copy no longer matches the DISABLED check, so this update does
                    // not trigger itself again.
                    mutableState.update { content.copy(submitButtonState = ToggleState.ENABLED) }
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private suspend fun fetchUserDetails() {
        mutableState.emit(Loading)
        try {
            val connectCodeDetails = connectInfoRepository.orderRepository.connectCodeDetailsData.firstOrNull()
            if (connectCodeDetails == null) {
                errorReporter.logException(Throwable("Unable to get connect code details"))
                // State stays Loading when no details are available; only the exception is logged.
                return
            }
            val profilingFormDTO = connectCodeDetails.profilingForm
            if (profilingFormDTO != null) {
                // The username serves both as the title argument and as the organization name; the
                // button starts DISABLED until the collector in init enables it.
                mutableState.emit(
                    Content(
                        title = application.getString(
                            R.string.user_details_page_title,
                            username,
                            "details"
                        ),
                        organizationName = username,
                        profilingForm = profilingFormDTO,
                        isIDCheckVerificationExpected = isLoggedIn,
                        submitButtonState = ToggleState.DISABLED
                    )
                )
                return
            }
            errorReporter.logException(Throwable("Failed to get user details for connect code: $connectCodeDetails"))
            mutableState.emit(Error(username))
        } catch (error: Exception) {
            // Any exception while reading the details ends in the same Error state as a missing
            // profiling form.
            errorReporter.logException(Exception("Failed to get user details with error: $error"))
            mutableState.emit(Error(username))
        }
    }

    /**
     * Submits the profiling form, cancelling a submission that is still running
     */
    fun restartLoading() {
        loadJob?.cancel()
        // Runs the submission on the default dispatcher; its success and failure steps switch to
        // the main dispatcher themselves.
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            LoadConnectCodeDetailsLambda(this@UserDetailsViewModel).invoke()
        }
    }
}
