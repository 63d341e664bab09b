/*
 * Holds the certificate store screen state for one sitting and optional product, and keeps the
 * chosen option index in the saved state handle so it survives recreation. On each loaded state it
 * marks the stored option as selected and emits the state. It then mirrors the index into
 * selectedIndex and the handle and emits a price event for that option. Loading is started from
 * init, and later selections go through ActiveIndexSaver.
 */
package certificatestore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valviren.features.certificatestore.certificatestoredialog.navigation.CertificateStoreModuleNavigation
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CertificateStoreViewModel(
    private val sittingId: String,
    private val productId: String?,
    val savedStateHandle: SavedStateHandle,
    private val certificateStoreInteractor: CertificateStoreInteractor
) : ViewModel() {

    companion object {
        const val KEY_ACTIVE_CERTIFICATE_INDEX = "KEY_ACTIVE_CERTIFICATE_INDEX"
    }

    /**
     * A replay of one lets a collector that subscribes late still get the latest event.
     */
    val events = MutableSharedFlow<CertificateStoreEvent>(replay = 1)
    val navigationEvents = MutableSharedFlow<CertificateStoreModuleNavigation>(replay = 1)
    val selectedIndex = MutableLiveData<Int>()

    private val _uiState = LazyFlowLiveDataWithSourceDelegate<CertificateBuyState> {
        flow {
            certificateStoreInteractor.loadCertificateStore(
                sittingId = sittingId,
                productId = productId
            ).collect { state ->
                val migratedOptions = state.options.mapIndexed { index, option ->
                    option.copy(isSelected = index == (savedStateHandle.getLiveData<Int>(
                        KEY_ACTIVE_CERTIFICATE_INDEX
                    )
                        .asFlow()
                        .firstOrNull() ?: 0))
                }

                state.copy(options = migratedOptions).let {
                    // The state is emitted before selectedIndex, the handle and the price event
                    // are updated.
                    emit(it)
                    // If the stored index is past the last option, nothing is selected, so index
                    // becomes -1 and -1 is written back. The price event then carries only nulls.
                    val index = it.options.indexOfFirst { it.isSelected }
                    selectedIndex.value = index
                    val option = it.options.find { it.isSelected }

                    savedStateHandle[KEY_ACTIVE_CERTIFICATE_INDEX] = index
                    events.emit(
                        CertificateStoreEvent.SelectedProductPrice(
                            certificateFullTitle = option?.title,
                            priceValue = option?.priceValue,
                            priceId = option?.priceId
                        )
                    )
                }
            }
        }
    }

    val uiState by _uiState

    init {
        viewModelScope.launch { LoadCertificateStoreOrError(this@CertificateStoreViewModel)() }
    }

    fun setActiveStoreOptionIndex(index: Int) {
        // This only stores the index, and option flags change only when the next loaded state
        // passes through the flow above.
        viewModelScope.launch { ActiveIndexSaver(this@CertificateStoreViewModel, index)() }
    }
}
