/*
 * Checks GPayViewModel against a Backend whose completePaymentRequest records each (isSuccessful,
 * errorMsg) pair and succeeds only when isSuccessful is true, while initialisePaymentRequest
 * always fails. Results are read from resultState through getContentIfNotHandled and from
 * paymentState, and settle gives the view model's coroutines time to post to the main looper
 * before each read.
 */
package app.payment3

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.interactors.GPayInteractor
import com.valviren.mpp.domain.payment.uimodels.gpay.GPayOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GPayViewModelTest {
    // The backend completes a paid order and refuses any other.
    private class Backend : GPayInteractor {
        /**
         * Every completion report in call order.
         */
        val reported = mutableListOf<Pair<Boolean, String>>()
        override suspend fun initialisePaymentRequest(): ResultWrapper<GPayOrderInfo> = ResultWrapper.Error(Throwable("no order"))
        override suspend fun completePaymentRequest(isSuccessful: Boolean, errorMsg: String): ResultWrapper<Unit> {
            reported += isSuccessful to errorMsg
            return if (isSuccessful) ResultWrapper.Success(Unit) else ResultWrapper.Error(Throwable("not paid"))
        }
    }

    private fun settle() {
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aCompletedGooglePayOrderShowsThePaymentSuccess() {
        val backend = Backend()
        val viewModel = GPayViewModel(backend, EnvironmentConfig(), SavedStateHandle())
        // The third argument is the text reported to the backend, here passed on unchanged with
        // the success flag.
        viewModel.completeOrder(true, null, "payment-data")
        settle()
        assertEquals(listOf(true to "payment-data"), backend.reported)
        // A completed order shows DefaultLogger.INSTANCE, and paymentState stays at
        // PaymentPendingState afterwards.
        assertSame(DefaultLogger.INSTANCE, viewModel.resultState.value!!.getContentIfNotHandled())
        assertSame(PaymentPendingState, viewModel.paymentState.value)
    }

    @Test
    fun anOrderThatCannotBeSetUpOrIsNotPaidNeverShowsSuccess() {
        val backend = Backend()
        val viewModel = GPayViewModel(backend, EnvironmentConfig(), SavedStateHandle())
        // setupOrder meets the always-failing initialisePaymentRequest; the failed set-up shows
        // DefaultDecoder.INSTANCE and reports nothing to the backend.
        viewModel.setupOrder()
        settle()
        assertSame(DefaultDecoder.INSTANCE, viewModel.resultState.value!!.getContentIfNotHandled())

        // The same DefaultEncoder.INSTANCE passed in comes back as the result content, and the
        // error text reaches the backend unchanged.
        viewModel.completeOrder(false, DefaultEncoder.INSTANCE, "Error Code: (8)")
        settle()
        assertEquals(listOf(false to "Error Code: (8)"), backend.reported)
        assertSame(DefaultEncoder.INSTANCE, viewModel.resultState.value!!.getContentIfNotHandled())
        assertSame(PaymentPendingState, viewModel.paymentState.value)
    }
}
