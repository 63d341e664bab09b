/*
 * Holds the connect screen's three input fields (connect code, first name, last name) and their
 * input state in one state flow, from which LiveData projections drive the screen. submit checks
 * the fields, reads their trimmed values, switches to ConnectDoneParcel and launches
 * ValidateConnectCodeJob. A failed lookup comes back through showConnectCodeError, while events
 * emitted into events become navigation directions. Construction may submit at once when prefilled
 * values already pass validation. A separate loading flag starts true and is cleared by
 * loadingFinished.
 */
package app.connect2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.activation2.SittingActivator
import app.connect.ConnectFlowLauncher
import app.core.model.CrashReportingProvider
import app.di3.ConnectConfig
import app.flow.sittings.TestFormat
import app.mapping.ByteBoolConverter
import com.valviren.R
import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.kmp.core.domain.models.FieldKey
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import kotlinx.coroutines.coroutineScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

internal class ConnectViewModel(
    handle: SavedStateHandle,
    firstName: String?,
    lastName: String?,
    connectCode: String?,
    type: ConnectFlowType,
    ttr: String?,
    assessmentSkillType: TestFormat,
    connectRegistrationRepository: SittingActivator,
    employerRepository: ConnectConfig,
    organizationRepository: ConnectFlowLauncher,
    errorReporter: CrashReportingProvider,
    application: Application
) : ViewModel() {

    val trackingId = ByteBoolConverter.fromConnectFlowType(type)
    val ttrid = ttr
    val assessmentSkillType = assessmentSkillType
    val connectRepository = connectRegistrationRepository
    private val employerRepository = employerRepository
    val connectTracker = organizationRepository
    private val errorReporter = errorReporter

    /** One-time events for the UI. */
    val events = MutableSharedFlow<ConnectUiState>()

    /**
     * Each starting value takes the saved-state entry first, then the constructor argument, then
     * an empty string; with no saved KEY_CONNECT_CODE and connectCode "AB12" the value is "AB12".
     * A field is editable only when its constructor argument is null or blank, so a prefilled code
     * stays locked even if a saved value differs. Only the code field restores a saved error
     * message.
     */
    val state = MutableStateFlow(ConnectState(
        fields = mutableListOf(
            InputFieldDTO(
                key = FieldKey.CONNECT_CODE.key,
                hint = application.getString(R.string.employer_connect_input_label),
                value = JsonPrimitive(value = handle.get<String>("KEY_CONNECT_CODE")
                    ?: connectCode
                    ?: ""),
                mandatory = true,
                isEnabled = connectCode == null || connectCode.isBlank(),
                errorMessage = handle.get<String>("KEY_CONNECT_CODE_ERROR_MESSAGE")),
            InputFieldDTO(
                key = FieldKey.FIRST_NAME.key,
                hint = application.getString(R.string.tv_first_name_label),
                value = JsonPrimitive(value = handle.get<String>("KEY_CONNECT_FIRST_NAME")
                    ?: firstName
                    ?: ""),
                mandatory = true,
                isEnabled = firstName == null || firstName.isBlank()),
            InputFieldDTO(
                key = FieldKey.LAST_NAME.key,
                hint = application.getString(R.string.tv_last_name_label),
                value = JsonPrimitive(value = handle.get<String>("KEY_CONNECT_LAST_NAME")
                    ?: lastName
                    ?: ""),
                mandatory = true,
                isEnabled = lastName == null || lastName.isBlank()),
            ),
        inputState = ConnectIdleParcel
        )
    )
    val uiState = state.asStateFlow()
    /** True until loadingFinished: the connect screen shows its no-code link meanwhile. */
    val loading = MutableStateFlow<Boolean>(value = true)

    /**
     * This must follow state and uniquely uiState's initialisation, since areAllFieldsValid reads
     * uiState; placed above them it would meet a null property. submit may still drop inputState
     * back to ConnectIdCheckParcel.
     */
    init {
        // Submits straight away when the initial values already pass validation.
        if (areAllFieldsValid()) {
            state.update { it.copy(inputState = ConnectDoneParcel) }
            submit()
        }
    }

    /**
     * These projections emit the latest state when first observed, so changes made by init's
     * submit are not lost.
     */
    val fieldsLiveData = uiState.map { it.fields }.asLiveData()
    val inputStateLiveData = uiState.map { it.inputState }.asLiveData()

    /** The connect screen's flipper child: 1 (progress) while a code is being checked, else 0 (the button). */
    val flowLiveData = uiState.map { if (it.inputState == ConnectDoneParcel) 1 else 0 }.asLiveData()

    /** Whether the connect screen's button is enabled: every field is filled as it must be. */
    val stateLiveData = uiState.map { it.fields.all { field -> field.isRequired() } }.asLiveData()

    /** The connect graph's next screen for each event that opens one, with the graph's sitting (a certificate's order). */
    val navigation: Flow<NavDirections> = events.mapNotNull { event ->
        when (event) {
            is ConnectPermissionEvent ->
                ActionConnectFragmentToConnectPermissionFragment(event.connectCode, event.organizationName, type, handle["sittingId"])
            is CollectIxsafenEvent ->
                ActionConnectFragmentToConnectIxsafenFragment(event.connectCode, type, event.organizationName, handle["sittingId"])
            is CollectUserDetailsEvent -> ActionConnectFragmentToConnectUserDetailsFragment(
                event.connectCode, event.isIDCheckVerificationExpected, event.organizationName, type, event.ttrid, handle["sittingId"])
            else -> null
        }
    }

    /** Ends the loading state (the fragment's call where no code needs to be looked up first). */
    fun loadingFinished() {
        // Any awaitLoadingComplete caller suspended on the flag resumes when this false value
        // arrives.
        loading.value = false
    }

    /** Suspends until the loading state has ended. */
    suspend fun awaitLoadingComplete() {
        // Returns at once if loading is already false.
        loading.first { !it }
    }

    /** Re-enables the connect code field and shows [message] on it. */
    fun showConnectCodeError(message: String?) {
        // Builds a fresh ConnectState rather than copying. Its ConnectIdCheckParcel sends
        // flowLiveData back to 0, so the button shows again. Only the field with the connect code
        // key changes.
        state.update { current ->
            ConnectState(
                fields = current.fields.map { field ->
                    if (field.key == FieldKey.CONNECT_CODE.key) {
                        // A null message falls back to a fixed English text.
                        field.copy(isEnabled = true, errorMessage = message ?: "An unknown error occurred")
                    } else {
                        field
                    }
                },
                inputState = ConnectIdCheckParcel
            )
        }
    }

    /** Waits for the first validity value and moves to the error state when it is false. */
    suspend fun awaitFieldsValid(): Boolean {
        // A state flow always holds a value, so first() returns the current validity immediately
        // rather than waiting for a change.
        val isValid = state.map { it.fields.all { field -> field.isRequired() } }.first()
        // A valid result leaves inputState as it was, so a running ConnectDoneParcel survives.
        state.update { it.copy(inputState = if (!isValid) ConnectIdCheckParcel else it.inputState) }
        return isValid
    }

    fun areAllFieldsValid(): Boolean {
        return uiState.value.fields.all { it.isRequired() }
    }

    fun submit() {
        if (!areAllFieldsValid()){
            // Invalid fields are only reported; inputState is not touched.
            errorReporter.logException(Throwable("Fields are not valid"))
            return
        }

        // Fields are matched by key; a field that is absent leaves its variable empty, which the
        // blank check below catches.
        var connectCode = ""
        var firstName = ""
        var lastName = ""

        uiState.value.fields.forEach { inputFieldDTO ->
            when (inputFieldDTO.key) {
                FieldKey.CONNECT_CODE.key -> {
                    // A null value throws here; content is the primitive's text without JSON
                    // quotes.
                    connectCode = inputFieldDTO.value!!.jsonPrimitive.content.trim()
                }
            FieldKey.FIRST_NAME.key -> {
                firstName = inputFieldDTO.value!!.jsonPrimitive.content.trim()
            }
            FieldKey.LAST_NAME.key -> {
                lastName = inputFieldDTO.value!!.jsonPrimitive.content.trim()
            }}
        }

        // Values can still be blank once trimmed; for example, a first name of "  " becomes "". In
        // that case this returns to ConnectIdCheckParcel without starting a lookup.
        if (connectCode.isBlank() || firstName.isBlank() || lastName.isBlank()){
            state.update {
                it.copy(inputState = ConnectIdCheckParcel)
            }
            return
        }

        // flowLiveData switches to 1, the progress child, before the lookup starts.
        state.update { it.copy(inputState = ConnectDoneParcel) }

        // The lookup runs in viewModelScope, so it is cancelled when the view model is cleared;
        // submit returns before the lookup finishes.
        viewModelScope.launch {
            callValidateConnectCode(connectCode, firstName, lastName)
        }
    }

    /** Looks the code up for the names given (ValidateConnectCodeJob); a failure shows on the code field. */
    private suspend fun callValidateConnectCode(connectCode: String, firstName: String, lastName: String) =
        coroutineScope { ValidateConnectCodeJob(this, this@ConnectViewModel, connectCode, firstName, lastName).invoke() }

    companion object
}
