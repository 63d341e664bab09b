package app.payment.paytm

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.PayTMPaymentInteractor
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import com.valviren.mpp.domain.payment.usecases.orderhandling.ValidationFailureResultWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PayTMViewModelTest {
    private val details = object : PayTMVerifyOrderDetails {
        override val orderId = "order-1"
        override val payTMOrderId = "paytm-1"
        override val checksum = "sum"
    }

    // The backend completes a paid order and refuses to complete any other.
    private class Backend : PayTMPaymentInteractor {
        val completed = mutableListOf<Triple<PaymentMethodType, OrderStatus, PayTMVerifyOrderDetails>>()
        val logged = mutableListOf<String>()
        override suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType): ResultWrapper<PayTMPaymentOrder> =
            ResultWrapper.Error(Throwable("not used"))

        override suspend fun completePaymentRequest(
            paymentMethodType: PaymentMethodType,
            status: OrderStatus,
            payTMVerifyOrderDetails: PayTMVerifyOrderDetails
        ): ResultWrapper<Order> {
            completed += Triple(paymentMethodType, status, payTMVerifyOrderDetails)
            if (status != OrderStatus.SUCCESS) return ValidationFailureResultWrapper("order not paid")
            return ResultWrapper.Success(Proxy.newProxyInstance(Order::class.java.classLoader, arrayOf(Order::class.java)) { _, _, _ -> null } as Order)
        }

        override suspend fun logPurchaseFinancialFailure(reason: String, paymentMethodType: PaymentMethodType) { logged += "financial: $reason" }
        override suspend fun logPurchaseTechnicalFailure(reason: String, paymentMethodType: PaymentMethodType) { logged += "technical: $reason" }
        override suspend fun logCanceledPurchase(paymentMethodType: PaymentMethodType) { logged += "canceled" }
    }

    private fun viewModelOver(backend: Backend): Pair<PayTMViewModel, SavedStateHandle> {
        val saved = SavedStateHandle(mapOf(PayTMViewModel.KEY_PAY_TM_VERIFY_ORDER_DETAILS to details))
        return PayTMViewModel(saved, backend).apply { paymentMethodType = PaymentMethodType.PAYTM_WALLET } to saved
    }

    private fun settle() {
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aSuccessfulTransactionCompletesTheOrderWithItsSavedDetails() {
        val backend = Backend()
        val (viewModel, saved) = viewModelOver(backend)
        viewModel.onTransactionResponse(Bundle().apply { putString("STATUS", "TXN_SUCCESS") })
        settle()

        assertEquals(listOf(Triple(PaymentMethodType.PAYTM_WALLET, OrderStatus.SUCCESS, details)), backend.completed)
        assertSame(FillSizeSingleton.INSTANCE, viewModel.transactionResult.value!!.content)
        assertNull(saved.get<PayTMVerifyOrderDetails>(PayTMViewModel.KEY_PAY_TM_VERIFY_ORDER_DETAILS))
        assertNull(viewModel.paymentMethodType)
    }

    @Test
    fun anUnpaidOrCanceledTransactionIsReportedFailedAndKeepsItsDetails() {
        val backend = Backend()
        val (viewModel, saved) = viewModelOver(backend)
        viewModel.onTransactionResponse(Bundle().apply { putString("STATUS", "TXN_FAILURE"); putString("RESPMSG", "declined") })
        settle()
        assertEquals(OrderStatus.FAILED, backend.completed.single().second)
        assertEquals(listOf("financial: [PayTM - SDK]: declined"), backend.logged)
        assertEquals("Transaction failed: declined", (viewModel.transactionResult.value!!.content as PayTMErrorState).message)

        // A cancel shows the cancel state, not the backend's refusal, and the details stay for another try.
        viewModel.onTransactionCancel(null)
        settle()
        assertEquals(OrderStatus.FAILED, backend.completed.last().second)
        assertSame(ExactSizeSingleton.INSTANCE, viewModel.transactionResult.value!!.content)
        assertSame(details, saved.get<PayTMVerifyOrderDetails>(PayTMViewModel.KEY_PAY_TM_VERIFY_ORDER_DETAILS))
    }
}
