package app.payment4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base3.CancelableMarker
import app.nfc.NameValidator
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.valviren.R
import com.valviren.features.payments.providers.stripe.ButtonText
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.CardPaymentInteractor
import factories.ConfirmParamsFactory
import kotlinx.coroutines.launch
import parcel.EventWrapper
import paymentparams.MethodParams
import payments.PaymentClient

/**
 * The Stripe card dialog's payment: the card form's completeness enables the pay button while no
 * payment is under way; a confirmation creates the card order and confirms it with the card's
 * parameters, and its outcome completes the order as paid or failed.
 */
class CardPaymentViewModel(
    val cardPaymentInteractor: CardPaymentInteractor,
    private val context: Context,
) : ViewModel() {
    val state = MutableLiveData<PaymentUiState>(CardInputState)
    val cardInputComplete = MutableLiveData(false)
    @JvmField
    val buttonEnabled = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? -> value = state.value !is CancelableMarker && cardInputComplete.value == true }
        addSource(state, update)
        addSource(cardInputComplete, update)
    }
    @JvmField
    val cardValidator = NameValidator(this)
    val buttonRes: LiveData<ButtonText> = MutableLiveData(ButtonText(R.string.card_payment_pay))
    val cardButtonText: LiveData<Int> = buttonRes.map { it.res }
    // The card order could not be set up, or its payment failed: the dialog shows the payment error (the compiled form's FormEvent).
    val paymentEvents = MutableLiveData<EventWrapper<Unit>>()

    fun confirmStripePayment(params: MethodParams?, callback: ApiResultCallback<PaymentIntentResult>) {
        if (params == null || state.value is CancelableMarker) return
        state.value = ConfirmingState
        viewModelScope.launch {
            when (val order = cardPaymentInteractor.initialisePaymentRequest()) {
                is ResultWrapper.Success -> Stripe(context, PaymentConfiguration.getInstance(context).publishableKey)
                    .confirmPayment(ConfirmParamsFactory.create(params, order.data.clientSecret), callback)
                is ResultWrapper.Error -> onPaymentError(Exception(order.throwable))
            }
        }
    }

    fun onPaymentResultReceived(result: PaymentIntentResult) {
        val succeeded = result.outcome == PaymentClient.OUTCOME_SUCCEEDED
        viewModelScope.launch {
            cardPaymentInteractor.completePaymentRequest(succeeded, if (succeeded) "" else "The card payment did not succeed")
            state.value = if (succeeded) CompletedState else CardInputState
            if (!succeeded) paymentEvents.value = EventWrapper(Unit)
        }
    }

    fun onPaymentError(e: Exception) {
        viewModelScope.launch {
            cardPaymentInteractor.completePaymentRequest(false, e.message ?: e.toString())
            state.value = CardInputState
            paymentEvents.value = EventWrapper(Unit)
        }
    }
}
