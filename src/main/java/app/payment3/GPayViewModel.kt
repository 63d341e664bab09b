/*
 * Holds the Google Pay checkout state for a payment picker and drives an order through its steps.
 * Invoking callback starts setupOrder, which creates the order and posts the Google Pay request
 * JSON. launchGooglePay then shows the sheet, and the payment SDK reports through paymentLauncher
 * into partialPaymentSucceeded. confirmPayment calls completeOrder to finish the order.
 * paymentState tracks whether completion is under way, and resultState carries each outcome
 * wrapped in an EventWrapper.
 */
package app.payment3

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import app.payment.googlepay.PaymentResultObserved
import app.payment.googlepay.StripePaymentFailed
import app.payment.googlepay.Succeeded
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import payments.PaymentResultCallback


import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.GPayInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parcel.EventWrapper

/**
 * @property interactor Domain layer class used to execute business logic of the use case of
 * initialising order for payment.
 */
class GPayViewModel(
    val interactor: GPayInteractor,
    private val config: EnvironmentConfig,
    val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Starts pending and switches to PaymentCompletedState only while completeOrder waits on its
     * request. It is set back to pending after completion, on cancel and on a failed setup.
     */
    val paymentState: MutableLiveData<BasePaymentResult> = MutableLiveData(PaymentPendingState)
    /**
     * Has no initial value. Setup, completion and cancel each post a fresh EventWrapper here.
     */
    val resultState = MutableLiveData<EventWrapper<GooglePayResult>>()

    /**
     * Each invocation launches a new run of setupOrder, the extension defined in SetupOrder.kt.
     */
    val callback: () -> Unit = { setupOrder() }

    /**
     * errorState is used only when the request fails, and it is then posted with !!, so callers
     * must pass a non-null value. paymentData is handed to the request unchanged.
     */
    fun completeOrder(isSuccessful: Boolean, errorState: GooglePayResult?, paymentData: String) {
        viewModelScope.launch {
            Log.d(TAG, "[GOOGLE PAY] Completing (isSuccessful = $isSuccessful) Order")
            paymentState.value = PaymentCompletedState

            // The request runs on the IO dispatcher. withContext then resumes on the view model
            // scope's main thread, which the LiveData value setter below requires.
            when (
                val result = withContext(
                    Dispatchers.IO
                ) { CompletePaymentRequestCoroutine(this@GPayViewModel, isSuccessful, paymentData)() }
            ) {
                is ResultWrapper.Success -> {
                    Log.d(TAG, "[GOOGLE PAY] Completed (isSuccessful = $isSuccessful) Order -> Successfully")
                    paymentState.value = PaymentPendingState
                    // Success posts DefaultLogger.INSTANCE whatever isSuccessful was. In this
                    // method the flag changes only the request and the log text.
                    resultState.value = EventWrapper(DefaultLogger.INSTANCE)
                }
                is ResultWrapper.Error -> {
                    Log.d(
                        TAG,
                        "[GOOGLE PAY] Completed (isSuccessful = $isSuccessful) Order -> Maps to a FAILED state"
                    )
                    paymentState.value = PaymentPendingState
                    resultState.value = EventWrapper(errorState!!)
                }
            }
        }
    }

    /**
     * The payment SDK's answer to the charge that MainActivity confirms after Google Pay; the picker
     * completes the order on success and reports a cancel on failure.
     */
    val partialPaymentSucceeded = MutableLiveData<PaymentResultObserved>()

    val paymentLauncher = object : PaymentResultCallback {
        // The SDK result object is dropped, so observers see only success or the wrapped
        // exception.
        override fun onSuccess(result: Any?) = emitPaymentResultObserved(Succeeded)
        override fun onError(e: Exception) = emitPaymentResultObserved(StripePaymentFailed(e))
    }

    fun emitPaymentResultObserved(result: PaymentResultObserved) {
        // Sets the value directly, so this must run on the main thread or LiveData throws.
        partialPaymentSucceeded.value = result
    }

    /** Shows the Google Pay sheet for [requestJson]; its result comes back to the activity under request code 53. */
    fun launchGooglePay(activity: Activity, requestJson: String) {
        // A new payments client is created on every launch, and always against the production
        // environment.
        val paymentsClient = Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
        )
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(requestJson)), activity, 53)
    }

    /**
     * Completes as successful, with DefaultEncoder.INSTANCE as the error event and an empty
     * payment data string.
     */
    fun confirmPayment() = completeOrder(true, DefaultEncoder.INSTANCE, "")

    fun emitPaymentCancelEvent() {
        // Cancel does not go through completeOrder. It resets the state here and posts
        // DefaultSerializer.INSTANCE.
        paymentState.value = PaymentPendingState
        resultState.value = EventWrapper(DefaultSerializer.INSTANCE)
    }

    /** Builds the view model over the interactors from Koin and the picker's saved state. */
    class Factory(private val arg: ProductPaymentArg) : ViewModelProvider.Factory, KoinComponent {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            GPayViewModel(get(), get(), extras.createSavedStateHandle()) as T
    }

    companion object {
        /**
         * setupOrder also uses this tag for its log lines.
         */
        const val TAG = "[GOOGLE PAY]"
    }
}
