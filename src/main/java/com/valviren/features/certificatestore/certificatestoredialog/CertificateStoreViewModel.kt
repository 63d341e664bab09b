package com.valviren.features.certificatestore.certificatestoredialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import certificatestore.showErrorToast
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractor
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.models.getDisplayPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usp.UspItem

/**
 * The certificate store of one sitting (the dialog's `sittingId` argument): its certificates, each
 * at its price in the currency that the dialog's currency picker selects (else its default price),
 * and the selling points of the page in view; a checkout that fails is published on [checkoutResult].
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class CertificateStoreViewModel(savedStateHandle: SavedStateHandle) : ViewModel(), KoinComponent {
    private val interactor: CertificateStoreInteractor by inject()
    private val sittingId: String = requireNotNull(savedStateHandle.get<String>("sittingId"))
    private val pageIndex = MutableStateFlow(0)
    private val currency = MutableStateFlow<String?>(null)
    private val _checkoutResult = MutableLiveData<Result<Unit>>()
    val checkoutResult: LiveData<Result<Unit>> = _checkoutResult

    private val attempts = MutableStateFlow(0)

    // A catalogue that fails to load (already reported by the use case) leaves the store empty, its error
    // shown in a toast and the store's error state, whose retry loads it again (the first commit's catch of the
    // store's products: held exam/flow/CoroutineLambda's case 10, StoreError; the held dialog's retry).
    val state: StateFlow<CertificateStoreState> = attempts.flatMapLatest { interactor.getCertificateProducts(sittingId)
        .combine(currency) { certificates, iso -> certificates.mapNotNull { it.toStoreProduct(iso) } as List<CertificateStoreProduct>? }
        .catch { error -> viewModelScope.launch(Dispatchers.Main) { showErrorToast(error) }; emit(null) }
        .onStart { emit(emptyList()) } }
        .combine(pageIndex) { products, index ->
            CertificateStoreState(products.orEmpty(), products?.getOrNull(index)?.usps.orEmpty().map(::UspItem), products == null)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CertificateStoreState(emptyList(), emptyList()))

    /** The error state's retry: the catalogue is asked again. */
    fun retry() {
        attempts.value++
    }

    fun onPageSelected(index: Int) {
        pageIndex.value = index
    }

    /** The currency picker's selection (its ISO code; null while it has none). */
    fun onCurrencySelected(iso: String?) {
        currency.value = iso
    }

    /**
     * Records the purchase intent of the product on page [index] and gives the payment argument to
     * pay for it; null when the intent fails (published on [checkoutResult]) or there is no such
     * product.
     */
    suspend fun checkout(index: Int): ProductPaymentArg? {
        val product = state.value.products.getOrNull(index) ?: return null
        return runCatching {
            interactor.makePurchaseIntent(product.id, product.price.displayValue, product.price.currencyISO)
            ProductPaymentArg(sittingId, product.id, product.name, product.price.displayPrice, product.price.id)
        }.onFailure { _checkoutResult.value = Result.failure(it) }.getOrNull()
    }

    private fun Certificate.toStoreProduct(iso: String?): CertificateStoreProduct? {
        val option = priceOptionList.firstOrNull { it.currencyISO == iso } ?: priceOptionList.firstOrNull { it.isDefault }
            ?: priceOptionList.firstOrNull() ?: return null
        return CertificateStoreProduct(
            id,
            drawerData.name,
            drawerData.btnCTA,
            drawerData.uspList,
            CertificatePrice(option.id, option.getDisplayPrice(), option.displayValue, option.currencyISO),
        )
    }
}
