/*
 * Drives a currency picker: it fetches currency options from the interactor and wraps each option
 * as a row view model whose click calls selectCurrency. It pushes every picker state into one
 * shared flow. Every LiveData here is derived from that flow, so the loading flag, the row list
 * and the selected row all follow the latest emitted state.
 */
package app.currency

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valviren.R
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.koin.java.KoinJavaComponent
import picker.CurrencyPickerParent

class CertificateStoreViewModel(
    private val interactor: CertificateStoreInteractor
) : ViewModel() {
    // The certificate store dialog makes it with its default factory, which passes no arguments.
    constructor() : this(KoinJavaComponent.get(CertificateStoreInteractor::class.java))

    val isLoading = MutableLiveData(false)
    // Binding variable id used by the item layout
    val itemBinding = ItemBinding.of<CurrencyOptionItemViewModel>(44, R.layout.item_currency_picker)
    /**
     * Holds the latest picker state. replay = 1 lets observers that attach later, and
     * selectCurrency, read the current state at once instead of waiting for the next emission.
     */
    internal val events = MutableSharedFlow<CurrencyPickerState?>(replay = 1)
    val currencyItems = events
        .filterIsInstance<Content>()
        .map { it.list }
        .asLiveData()

    /**
     * Init blocks run in declaration order, so this runs after isLoading, itemBinding, events and
     * currencyItems are set, and the fetch starts as soon as the view model is built.
     */
    init {
        loadCurrencyOptions()
    }

    /** Loads the currency options (again on the store's retry, as the held dialog's retry runs LoadCurrencyOptionsSuspend). */
    fun loadCurrencyOptions() {
        viewModelScope.launch {
            interactor.getCurrencyOptions()
                .onStart {
                    // Emitted before the first option arrives, so isCurrencyLoading turns true on
                    // every load or reload.
                    events.emit(DataStoreValue)
                }
                .map { options ->
                    options.map { option ->
                        CurrencyOptionItemViewModel(
                            CurrencyPickerParent { iso -> selectCurrency(iso) },
                            option
                        )
                    }
                }
                .onEach {
                    Log.d("Certificate Store:", "Currency data available: $it ")
                    // Replaces the loading state, so isCurrencyLoading turns false and
                    // currencyItems and selectedCurrency both update from this list.
                    events.emit(Content(it))
                }.catch {
                    // On failure no Content is emitted, so the last state stays in events and only
                    // isLoading is reset here.
                    isLoading.postValue(false)
                    Log.d("Certificate Store:", "Error loading Currency data ${it.message} ")
                }.stateIn(viewModelScope)
                .launchIn(viewModelScope)
        }
    }

    /**
     * True only while the newest non-null state is DataStoreValue. For example, DataStoreValue
     * followed by Content(list) yields true, then false.
     */
    val isCurrencyLoading = events
        .filterNotNull()
        .map { it is DataStoreValue }
        .asLiveData()

    /**
     * Gives the first row marked selected in each Content, or null when none is. After
     * selectCurrency("EUR") it is the EUR row, if the list has one.
     */
    val selectedCurrency = events
        .filterIsInstance<Content>()
        .onEach {
            Log.d(
                "Certificate Store:",
                "Selected currency: ${it.list.firstOrNull { item -> item.selected }?.currencyISO}"
            )
        }
        .map { content -> content.list.firstOrNull { it.selected } }
        .asLiveData()
}
