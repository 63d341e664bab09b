package app.certificate4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.compose.view.FlowDispatcher
import app.connect.ConnectFlowLauncher
import app.exam.items.SwitchableFlow
import app.flow.filter.PreferenceFlow
import app.ixsafen.VerifyErrorHandler
import app.storage2.FlowCollectorAdapter

import com.valviren.mpp.domain.certificatestore.interactors.CertificatePresentationInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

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
    val events = shareEvents.asLiveData()
    /**
     * Starts as null so observers wait; content filters that initial null out.
     */
    val uiState = MutableStateFlow<GuidedTaskVisualData?>(null)
    val content = uiState.filterNotNull().asLiveData()
    val shareConnectCode = FlowDispatcher(SwitchableFlow(uiState, 1), 17).asLiveData()

    init {
        // Tied to viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch {
            flow {
                emitAll(
                    certificatePath?.let {
                        PreferenceFlow(interactor.isShareConnectCodeAvailable(orderId), it, 4)
                    } ?: interactor.getDataFlow(orderId)
                )
            }
                .flowOn(Dispatchers.Default)
                .catch(VerifyErrorHandler(this@CertificatePresentationViewModel, null, 3))
                .collect(FlowCollectorAdapter(this@CertificatePresentationViewModel, 16))
        }
    }
}
