package app.certificate4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valviren.R.string as ImagePickerStrings
import app.connect.ConnectFlowLauncher

import com.valviren.mpp.domain.certificatestore.interactors.CertificatePresentationInteractor
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class CertificatePresentationViewModel(
    val orderId: String,
    certificatePath: String?,
    val interactor: CertificatePresentationInteractor,
    launcher: ConnectFlowLauncher,
) : ViewModel() {
    /**
     * Extra buffer lets emitters push up to ten events without suspending while the observer is
     * slow.
     */
    val shareEvents = MutableSharedFlow<CertificateEvent>(extraBufferCapacity = 10)
    /** A new LiveData for each observation (each view of the dialog), so an event handed on is not handed on again to a recreated view. */
    val events get() = shareEvents.asLiveData()
    /**
     * Starts as null so observers wait; content filters that initial null out.
     */
    val uiState = MutableStateFlow<UiResult?>(null)
    val content = uiState.filterNotNull().asLiveData()
    // The merged flow hubs' cases (in no built file), with the library's operators: true where the content shown does
    // not offer the shared connect code (the held app/flow/MappingCollector's case 12).
    val shareConnectCode = uiState.filterIsInstance<UIContent>().map { !it.data.isSharedConnectAvailable }.asLiveData()

    init {
        // Tied to viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch {
            flow {
                emitAll(
                    certificatePath?.let {
                        interactor.isShareConnectCodeAvailable(orderId).map { available -> CertificatePresentationData(it, available) }
                    } ?: interactor.getDataFlow(orderId)
                )
            }
                .flowOn(Dispatchers.Default)
                // The held VerifyErrorHandler's case for this view model, and the content collector, inline.
                .catch { uiState.emit(UiError(ImagePickerStrings.certificate_generation_error_message)) }
                .collect { uiState.emit(UIContent(it)) }
        }
    }
}
