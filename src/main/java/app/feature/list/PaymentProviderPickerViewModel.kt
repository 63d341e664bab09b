package app.feature.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.mpp.domain.payment.interactors.PaymentProviderPickerInteractor
import kotlinx.coroutines.Dispatchers
import parcel.EventWrapper
import kotlinx.coroutines.flow.`catch`
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PaymentProviderPickerViewModel
    constructor(
        private val savedState: SavedStateHandle,
        val args: ProductPaymentArg,
        val interactor: PaymentProviderPickerInteractor
    ) : ViewModel() {
        val selectedMethod: MutableLiveData<PaymentPickerItem> = MutableLiveData()

        val isLoading: MutableLiveData<Boolean> = MutableLiveData()

        // Backed by the saved state, so the enabled flag survives process recreation and defaults
        // to true when nothing is stored.
        val paymentEnabled: MutableLiveData<Boolean> = savedState.getLiveData(
            IS_PAYMENT_ENABLED_KEY, true
        )

        // The options flow is only collected while this LiveData has an active observer.
        val paymentOptions: LiveData<List<Any>> = liveData {
            val options = interactor.getPaymentOptionsFlow(args.productId, args.priceId)
                .onStart { isLoading.postValue(true) }
                .catch { isLoading.postValue(false) }
            // A flow failure only clears the loading flag; no list is emitted for it, so observers
            // keep whatever they last had.
            emitSource(
                flow<List<Any>> {
                    // Emitting through this flow builder keeps the collector's output on the flow
                    // that flowOn moves onto the IO dispatcher.
                    options.collect(PaymentOptionsCollector(this, this@PaymentProviderPickerViewModel))
                }
                    .onEach { isLoading.postValue(false) }
                    .flowOn(Dispatchers.IO)
                    .asLiveData(Dispatchers.Main)
            )
        }

        // Writing through the saved state handle updates paymentEnabled, because that LiveData is
        // bound to the same key.
        fun setPaymentEnabled(enabled: Boolean) {
            savedState[IS_PAYMENT_ENABLED_KEY] = enabled
        }

        // One-shot payment requests of the chosen option, which the picker answers.
        val lastSelectedMethod: MutableLiveData<EventWrapper<PaymentTrigger>> = MutableLiveData()

        // A new picker starts with payment enabled; a recreated one keeps its saved flag.
        fun start(isFirstStart: Boolean) {
            if (isFirstStart) setPaymentEnabled(true)
        }

        // After a failed order, payment is enabled again so that an option can be chosen anew.
        fun refresh(force: Boolean) {
            if (force) setPaymentEnabled(true)
        }

        fun onMethodSelected(option: PaymentOptionViewModel) {
            // Uses value rather than postValue, so this must be called on the main thread.
            selectedMethod.value = option
            // The selection as the app runs it (the merged lambda's case): lock the method, post its trigger.
            PaymentMethodSelection(this).invoke(option)
        }

        companion object {
            private const val IS_PAYMENT_ENABLED_KEY = "IS_PAYMENT_ENABLED_KEY"
        }
    }
