/*
 * Drives PaymentProviderPickerViewModel with a fake interactor that records which product and
 * price it was asked for and returns a fixed method list. The options live data is observed while
 * the main looper runs until it yields a value. The list must start with an availability header,
 * then have one row per payment provider with its icon, then end with SupportedItem. Choosing the
 * card sets the selected method and posts a loading trigger, and turning payment off disables the
 * card. A list holding only a voucher counts as unavailable and shows no provider row.
 */
package app.feature.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.valviren.R
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.mpp.domain.payment.interactors.PaymentProviderPickerInteractor
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentProviderPickerViewModelTest {
    /**
     * uiText defaults to the id and the logo url to empty, so tests pass only the id, method type
     * and service type.
     */
    private class Method(
        override val id: String,
        override val methodType: PaymentMethodType,
        override val serviceType: PaymentServiceType,
        override val uiText: String = id,
        override val logoURL: String = "",
    ) : PaymentMethod

    private class Methods(val methods: List<PaymentMethod>) : PaymentProviderPickerInteractor {
        /**
         * Each options request appends its product and price ids, so the test can check that
         * exactly one request used the arg's ids.
         */
        val asked = mutableListOf<Pair<String, String>>()
        override suspend fun getPaymentOptionsFlow(productId: String, priceId: String): Flow<List<PaymentMethod>> {
            asked += productId to priceId
            return flowOf(methods)
        }

        /**
         * Locking a method does nothing in this fake.
         */
        override suspend fun lockPaymentMethod(productId: String, priceId: String, paymentServiceId: String) = Unit
    }

    /**
     * The view model is expected to ask for "certificate" and "price-1", the second and fifth
     * values here.
     */
    private val arg = ProductPaymentArg("sitting-1", "certificate", "Certificate", "£20", "price-1")

    private fun optionsOf(interactor: Methods): Pair<PaymentProviderPickerViewModel, List<Any>> {
        val viewModel = PaymentProviderPickerViewModel(SavedStateHandle(), arg, interactor)
        var options: List<Any>? = null
        viewModel.paymentOptions.observeForever { options = it }
        val deadline = System.currentTimeMillis() + 5000
        // The options arrive through a coroutine and the main looper; idling the looper and
        // sleeping lets both run until a value arrives or five seconds pass, after which the !!
        // fails the test.
        while (options == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel to options!!
    }

    @Test
    fun showsTheProductsProvidersUnderAnAvailableHeader() {
        val interactor = Methods(listOf(
            Method("stripe-card", PaymentMethodType.CARD_VM, PaymentServiceType.STRIPE),
            Method("gpay", PaymentMethodType.GOOGLE_PAY, PaymentServiceType.STRIPE),
            Method("voucher", PaymentMethodType.UNKNOWN, PaymentServiceType.VOUCHER),
        ))
        val (viewModel, options) = optionsOf(interactor)

        assertEquals(listOf("certificate" to "price-1"), interactor.asked)
        // Three methods give a header, two provider rows and the supported item; the voucher gets
        // no row of its own.
        assertEquals(PaymentOptionHeaderViewModel(Availability.AVAILABLE), options[0])
        val card = options[1] as PaymentOptionViewModel
        assertEquals(R.drawable.ic_payment_visa_mc, card.drawableResId)
        assertEquals(R.drawable.ic_payment_google_pay, (options[2] as PaymentOptionViewModel).drawableResId)
        assertSame(SupportedItem.INSTANCE, options[3])

        // The card's selection callback is called with the card itself as the chosen method.
        card.onMethodSelected(card)
        assertSame(card, viewModel.selectedMethod.value)
        // The card choice posts the trigger that opens the card dialog.
        assertSame(PaymentLoadingState.INSTANCE, viewModel.lastSelectedMethod.value!!.content)
        // Turning payment off must reach the enabled live data of each row; the card row is the
        // one checked.
        viewModel.setPaymentEnabled(false)
        assertFalse(card.isEnabledLiveData.value!!)
    }

    @Test
    fun onlyAVoucherCountsAsNoProviders() {
        val (_, options) = optionsOf(Methods(listOf(Method("voucher", PaymentMethodType.UNKNOWN, PaymentServiceType.VOUCHER))))
        // With only a voucher, the header is UNAVAILABLE and no provider row sits between it and
        // the supported item.
        assertEquals(listOf(PaymentOptionHeaderViewModel(Availability.UNAVAILABLE), SupportedItem.INSTANCE), options)
    }
}
