/*
 * Receives PayTM SDK transaction callbacks and turns each one into a backend order-status update
 * and a one-shot state event for the UI. Each callback calls updateOrderStatus with an OrderStatus
 * and, for failures, a state to post instead of a backend error message. updateOrderStatus needs
 * the verify-order details stored under KEY_PAY_TM_VERIFY_ORDER_DETAILS and removes them only
 * after a backend Success. uiState lives in the SavedStateHandle and is set before and after each
 * backend call.
 */
package app.payment.paytm

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.payment.googlepay.PaymentResultObserved
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.PayTMPaymentInteractor
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.paytm.PayTMOrderDetails
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import com.valviren.mpp.domain.payment.usecases.orderhandling.ValidationFailureResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parcel.EventWrapper
import parcel.FlagParcelable
import parcel.ValueParcelable
import paytmsdk.PaytmPaymentTransactionCallback

class PayTMViewModel(
    val savedStateHandle: SavedStateHandle,
    val paytmInteractor: PayTMPaymentInteractor
) : ViewModel(), PaytmPaymentTransactionCallback {
    /**
     * Reset to null by postEvent whenever a final state is posted.
     */
    var paymentMethodType: PaymentMethodType? = null

    /**
     * Backed by the SavedStateHandle key "KEY_UI_STATE_PAY_TM", so its value is restored with the
     * saved state.
     */
    val uiState: MutableLiveData<Any> = savedStateHandle.getLiveData("KEY_UI_STATE_PAY_TM")

    val transactionResult: MutableLiveData<EventWrapper<PayTMState>> = MutableLiveData()

    /** A charge answer that the picker hands on to the Google Pay view model (nothing posts one yet). */
    val paymentResult: MutableLiveData<PaymentResultObserved> = MutableLiveData()

    /**
     * Sets the LiveData value directly, so it must run on the main thread; updateOrderStatus calls
     * it from viewModelScope after withContext has returned.
     */
    fun postEvent(event: EventWrapper<PayTMState>) {
        when (event.content) {
            is FitSizeSingleton,
            is PayTMErrorState,
            is ExactSizeSingleton,
            is FillSizeSingleton -> paymentMethodType = null
        }
        transactionResult.value = event
    }

    /**
     * A null message is logged as an empty string. The logging runs in viewModelScope and is
     * cancelled with the view model.
     */
    fun postErrorMessage(msg: String?) {
        viewModelScope.launch {
            logTechnicalFailureCoroutine(this@PayTMViewModel, msg.orEmpty())
        }
    }

    override fun onNetworkUnavailable() {
        val errorMessage = "Network connection error: Check your internet connectivity"

        Log.d("[PAYTM] status:", "Failed (networkNotAvailable)")
        postErrorMessage("[PayTM - SDK]: Network not available")
        // The fixed network message is posted only if the backend update fails; a backend Success
        // still posts FillSizeSingleton.
        updateOrderStatus(OrderStatus.FAILED, PayTMErrorState(errorMessage))
    }

    override fun onTransactionCancel(message: String?) {
        val response = null
        Log.d("[PAYTM] status:", "Canceled (onTransactionCancel): Msg: $message, Response: $response")
        viewModelScope.launch {
            logCanceledPurchaseCoroutine(this@PayTMViewModel)
        }
        // Cancelling is reported to the backend as FAILED, with ExactSizeSingleton as the state
        // for a failed backend update.
        updateOrderStatus(OrderStatus.FAILED, ExactSizeSingleton.INSTANCE)
    }

    override fun onTransactionResponse(bundle: Bundle?) {
        val status = "[PAYTM] status:"
        Log.d(status, " Responded (onTransactionResponse): ${bundle?.toString()}")

        // Only STATUS "TXN_SUCCESS" counts as success; a null bundle or any other status takes the
        // failure path.
        if (bundle?.getString("STATUS") == "TXN_SUCCESS") {
            Log.d(status, "Succeeded (onTransactionResponse): $bundle")
            updateOrderStatus(OrderStatus.SUCCESS, null)
        } else {
            Log.d(status, "Not Successful (onTransactionResponse): ${bundle?.toString()}")
            // With STATUS "TXN_FAILURE" and RESPMSG "Declined", this logs "[PayTM - SDK]:
            // Declined" and passes PayTMErrorState("Transaction failed: Declined").
            val errorMsg = bundle?.getString("RESPMSG") ?: "Transaction response failure"
            val msg = "[PayTM - SDK]: $errorMsg"
            viewModelScope.launch {
                logFinancialFailureCoroutine(this@PayTMViewModel, msg)
            }
            updateOrderStatus(
                OrderStatus.FAILED,
                PayTMErrorState("Transaction failed: ${bundle?.get("RESPMSG") ?: bundle?.toString()}")
            )
        }
    }

    /** Pays [orderDetails] in the PayTM app (its result comes back to the activity) or its web checkout. */
    fun launchPayTM(activity: FragmentActivity, orderDetails: PayTMOrderDetails) {
        viewModelScope.launch { launchPaytmAppCoroutine(activity, orderDetails, this@PayTMViewModel) }
    }

    /**
     * fallbackResult, when given, is posted in place of the backend's own failure message. On
     * Success it is ignored and FillSizeSingleton is posted.
     */
    fun updateOrderStatus(orderStatus: OrderStatus, fallbackResult: PayTMState?) {
        viewModelScope.launch {
            uiState.value = FlagParcelable(0)
            val verifyOrderDetails =
                savedStateHandle.get<PayTMVerifyOrderDetails>(KEY_PAY_TM_VERIFY_ORDER_DETAILS)!!
            // The backend call runs on Dispatchers.Default; execution returns to the main
            // dispatcher before any event is posted.
            when (val updateStatus = withContext(Dispatchers.Default) {
                completePaymentCoroutine(this@PayTMViewModel, orderStatus, verifyOrderDetails)
            }) {
                is ValidationFailureResultWrapper, is ResultWrapper.Error -> {
                    if (updateStatus is ResultWrapper.Error) {
                        Log.d("[PAYTM] Backend status:", "Failed: ${updateStatus.throwable.message}")
                        if (fallbackResult != null) postEvent(EventWrapper(fallbackResult))
                        else postEvent(EventWrapper(PayTMErrorState("Transaction processing Failed: ${updateStatus.throwable.message}")))
                    } else if (updateStatus is ValidationFailureResultWrapper) {
                        if (fallbackResult != null) postEvent(EventWrapper(fallbackResult))
                        else postEvent(EventWrapper(PayTMErrorState("Transaction processing Failed: ${updateStatus.message}")))
                    }
                }
                is ResultWrapper.Success -> {
                    // Removed only after a backend Success, so after a failure the details stay
                    // saved for another call.
                    savedStateHandle.remove<PayTMVerifyOrderDetails?>(KEY_PAY_TM_VERIFY_ORDER_DETAILS)
                    Log.d("[PAYTM] Backend status:", "Success")
                    postEvent(EventWrapper(FillSizeSingleton.INSTANCE))
                }
            }
            uiState.value = ValueParcelable(2)
        }
    }

    /** Builds the view model over the interactor from Koin and the picker's saved state. */
    class Factory(private val arg: ProductPaymentArg) : ViewModelProvider.Factory, KoinComponent {
        /**
         * create builds a PayTMViewModel whatever modelClass asks for, resolving
         * PayTMPaymentInteractor from Koin through get().
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            PayTMViewModel(extras.createSavedStateHandle(), get()) as T
    }

    companion object {
        /**
         * Key under which the verify-order details sit in the SavedStateHandle; updateOrderStatus
         * reads it and removes it after a backend Success.
         */
        const val KEY_PAY_TM_VERIFY_ORDER_DETAILS = "KEY_PAY_TM_VERIFY_ORDER_DETAILS"
    }
}
