/*
 * Runs a two-step payment flow over a TordaRiaInteractor. startTordaRia asks the interactor, on
 * the IO dispatcher, to initialise a payment request for a method type, then stores the returned
 * checkout URL in the SavedStateHandle and publishes it in uiState as TordaRiaInitialised. The
 * init block reads that saved URL back, so a recreated view model shows the same payment wall
 * without a new request. startPaymentOrder completes the order through CompletePaymentCoroutine
 * and reports success only through navigationEvents.
 */
package app.tordaria

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.TordaRiaInteractor
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import parcel.EventWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TordaRiaViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val tordaRiaInteractor: TordaRiaInteractor
) : ViewModel() {

    val uiState = MutableLiveData<PaymentBaseState>()
    val navigationEvents = MutableLiveData<EventWrapper<DisplayPaymentSuccessfulFlow>>()

    init {
        // On first creation nothing is saved yet, so uiState has no value until startTordaRia
        // runs.
        savedStateHandle.get<String>(PAYMENT_WALL_URL)?.let {
            uiState.value = TordaRiaInitialised(it)
        }
    }

    /**
     * Requests the payment wall url from the [TordaRiaInteractor]. The url is saved
     * into the [SavedStateHandle] so that it is restored when the view model is recreated.
     */
    fun startTordaRia(
        paymentMethodType: PaymentMethodType
    ) {
        // Replaces any previous state at once, before the request is started.
        uiState.value = EmptyPaymentAction.INSTANCE
        viewModelScope.launch {
            when (
                val result = withContext(Dispatchers.IO) {
                    tordaRiaInteractor.initialisePaymentRequest(
                        paymentMethodType
                    )
                }
            ) {
                is ResultWrapper.Success -> {
                    // Saving the URL here is what lets init rebuild the same state after
                    // recreation.
                    savedStateHandle[PAYMENT_WALL_URL] = result.data.checkoutURL
                    uiState.value = TordaRiaInitialised(result.data.checkoutURL)
                }
                is ResultWrapper.Error -> {
                    // The handle is left untouched, so a URL saved by an earlier success is still
                    // there.
                    uiState.value = EmptyPaymentState.INSTANCE
                }
            }
        }
    }

    /**
     * Creates the payment order using the [TordaRiaInteractor].
     * On success a [DisplayPaymentSuccessfulFlow] with the product and sitting ids is posted to
     * [navigationEvents]; errors are ignored.
     */
    fun startPaymentOrder(
        isAutoComplete: Boolean,
        paymentMethodType: PaymentMethodType
    ) {
        // This method does not set uiState again, so its outcome reaches observers only through
        // navigationEvents.
        uiState.value = EmptyPaymentResult.INSTANCE
        viewModelScope.launch {
            when (
                val result = withContext(Dispatchers.IO) {
                    CompletePaymentCoroutine(this@TordaRiaViewModel, isAutoComplete, paymentMethodType).complete()
                }
            ) {
                is ResultWrapper.Success -> {
                    navigationEvents.value =
                        EventWrapper(
                            DisplayPaymentSuccessfulFlow(
                                result.data.productId,
                                result.data.sittingId
                            )
                        )
                }
                is ResultWrapper.Error -> {
                }
            }
        }
    }

    companion object {
        const val PAYMENT_WALL_URL = "PAYMENT_WALL_URL"
    }
}
