/*
 * Drives TordaRiaViewModel with a small interactor whose checkout URL and payment outcome are
 * fixed per instance, settling the main looper after each call. The first test covers opening the
 * payment wall, a recreated view model restoring the wall from the same SavedStateHandle without
 * asking again, and the empty state when no URL comes back. The second checks that completing an
 * unpaid order records the attempt but neither navigates nor leaves the result state, while a paid
 * one emits a navigation event carrying the order's product and sitting.
 */
package app.tordaria

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.TordaRiaInteractor
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaPaymentDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TordaRiaViewModelTest {
    /**
     * A null url makes initialisePaymentRequest answer Error; with paid false,
     * completePaymentRequest records the flag and then answers Error.
     */
    private class Wall(val url: String?, val paid: Boolean) : TordaRiaInteractor {
        val completions = mutableListOf<Boolean>()
        override suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType): ResultWrapper<TordaRiaPaymentDetails> =
            url?.let { ResultWrapper.Success(object : TordaRiaPaymentDetails { override val checkoutURL = it }) }
                ?: ResultWrapper.Error(Throwable("no wall"))

        override suspend fun completePaymentRequest(isSuccessful: Boolean, methodType: PaymentMethodType): ResultWrapper<Order> {
            completions += isSuccessful
            if (!paid) return ResultWrapper.Error(Throwable("unpaid"))
            // The Order is a dynamic proxy: getProductId answers "tier2", getSittingId answers
            // "sitting-1", and every other method answers null.
            return ResultWrapper.Success(Proxy.newProxyInstance(Order::class.java.classLoader, arrayOf(Order::class.java)) { _, method, _ ->
                when (method.name) { "getProductId" -> "tier2"; "getSittingId" -> "sitting-1"; else -> null }
            } as Order)
        }
    }

    /**
     * Fifty rounds of a 10 ms sleep followed by idling the main looper, about half a second, so
     * that coroutine work finishing off the main thread can post back and be run.
     */
    private fun settle() {
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theWallOpensAtItsUrlComesBackWithTheSavedStateAndShowsAnErrorWhenItCannotOpen() {
        val saved = SavedStateHandle()
        val viewModel = TordaRiaViewModel(saved, Wall("https://pay.example/wall", paid = false))
        viewModel.startTordaRia(PaymentMethodType.values().first())
        settle()
        assertEquals(TordaRiaInitialised("https://pay.example/wall"), viewModel.uiState.value)

        // A recreated view model shows the same wall without asking again.
        assertEquals(TordaRiaInitialised("https://pay.example/wall"), TordaRiaViewModel(saved, Wall(null, paid = false)).uiState.value)

        // A wall that cannot open shows the error state and saves nothing.
        val closed = TordaRiaViewModel(SavedStateHandle(), Wall(null, paid = false))
        closed.startTordaRia(PaymentMethodType.values().first())
        settle()
        // assertSame because EmptyPaymentState is a single instance.
        assertSame(EmptyPaymentState.INSTANCE, closed.uiState.value)
    }

    @Test
    fun onlyACompletedOrderMovesOnAndAnUnpaidOneStaysOnTheWall() {
        val unpaid = Wall("https://pay.example/wall", paid = false)
        val viewModel = TordaRiaViewModel(SavedStateHandle(), unpaid)
        viewModel.startPaymentOrder(true, PaymentMethodType.values().first())
        settle()
        // The completion is attempted once with true even though the order ends unpaid.
        assertEquals(listOf(true), unpaid.completions)
        assertNull(viewModel.navigationEvents.value)
        assertSame(EmptyPaymentResult.INSTANCE, viewModel.uiState.value)

        val paidViewModel = TordaRiaViewModel(SavedStateHandle(), Wall("https://pay.example/wall", paid = true))
        paidViewModel.startPaymentOrder(true, PaymentMethodType.values().first())
        settle()
        // getContentIfNotHandled returns the content the first time it is read, which this read
        // is.
        assertEquals(DisplayPaymentSuccessfulFlow("tier2", "sitting-1"), paidViewModel.navigationEvents.value!!.getContentIfNotHandled())
    }
}
