/*
 * Exercises the PayTM, TordaRia and voucher order-handling use cases from Koin against the
 * client's server, which the tests also inspect and steer directly through server.pay,
 * server.issueVoucher and server.orders. The use cases take no order argument and act on the
 * pending order, so each test makes one with newOrder. The voucher and TordaRia tests call them
 * before any order exists to get PendingOrderNotFoundWrapperError. The data() extension unwraps a
 * Success and fails by cast on anything else.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** Each payment provider's order handling, as the started application's Koin gives it, on the server replacement's orders. */
@RunWith(RobolectricTestRunner::class)
class OrderHandlingUseCasesTest {
    private val client = SignedInClient()
    private val userId = client.signUp("buyer@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /**
     * Unwraps by cast, so an Error result throws ClassCastException and fails the calling test.
     */
    private fun <T : Any> ResultWrapper<T>.data() = (this as ResultWrapper.Success<T>).data

    /**
     * Each test passes its own sitting id, so orders from different tests never share a sitting.
     */
    private fun newOrder(sittingId: String): Order =
        runBlocking { koin.get<CreateOrderUseCase>().createOrder("certificate-standard", sittingId, "inr", false).data() }

    @Test
    fun aPayTMPaymentCompletesOnlyOnceTheServerHoldsTheOrderPaid() = runBlocking {
        val paytm = koin.get<PayTMOrderHandlingUseCase>()
        val order = newOrder("sitting-1")
        val started = paytm.initialisePaymentRequest(PaymentMethodType.PAYTM_WALLET).data()
        // The verify details combine the created order's id with the PayTM order id and checksum
        // that initialisePaymentRequest returned.
        val details = object : PayTMVerifyOrderDetails {
            override val orderId = order.orderId
            override val payTMOrderId = started.payTMDetails.payTMOrderId
            override val checksum = started.payTMDetails.checksum
        }

        // A SUCCESS reported from the client side is not enough: while the server still holds the
        // order unpaid, the result is a validation failure carrying the pending message.
        val unpaid = paytm.completePaymentRequest(PaymentMethodType.PAYTM_WALLET, OrderStatus.SUCCESS, details)
        assertEquals("Transaction is PENDING", (unpaid as ValidationFailureResultWrapper).message)

        // pay changes only the server's record; the same details then complete with an order whose
        // status is SUCCESS.
        client.server.pay(order.orderId)
        assertEquals(OrderStatus.SUCCESS, paytm.completePaymentRequest(PaymentMethodType.PAYTM_WALLET, OrderStatus.SUCCESS, details).data().status)
    }

    @Test
    fun aTordaRiaPaymentNeedsAPendingOrderAndAFailedOneIsRefused() = runBlocking {
        val tordaRia = koin.get<TordaRiaOrderHandlingUseCase>()
        assertTrue(tordaRia.completePaymentRequest(false, PaymentMethodType.GOPAY) is PendingOrderNotFoundWrapperError)

        val order = newOrder("sitting-2")
        val started = tordaRia.initialisePaymentRequest(PaymentMethodType.GOPAY).data()
        // The checkout URL ending in the order's id ties the started payment to the order just
        // created.
        assertTrue(started.details.checkoutURL.endsWith("checkout/${order.orderId}"))
        // false as the first argument reports a failed payment, which is refused with a validation
        // message, and the server's order must stay PENDING afterwards.
        val failed = tordaRia.completePaymentRequest(false, PaymentMethodType.GOPAY)
        assertEquals("tordaria payment was not successful", (failed as ValidationFailureResultWrapper).message)
        assertEquals(OrderStatus.PENDING, client.server.orders.getValue(order.orderId).status)
    }

    @Test
    fun anIssuedVoucherPaysTheWholeOrderAndDetachingTakesTheCodeOff() = runBlocking {
        val vouchers = koin.get<VoucherOrderHandlingUseCase>()
        assertTrue(vouchers.detachVoucherCode() is PendingOrderNotFoundWrapperError)

        val order = newOrder("sitting-3")
        // With an order pending, detaching succeeds even though no code was ever attached, and the
        // order then holds no code.
        assertTrue(vouchers.detachVoucherCode() is ResultWrapper.Success)
        assertNull(client.server.orders.getValue(order.orderId).voucherCode)

        // The code is issued as FREE1 but attached as "FREE 1", and it is still accepted; a
        // total-discount voucher takes the order straight to SUCCESS with no payment step.
        client.server.issueVoucher("FREE1")
        assertEquals(DiscountVoucher.TotalDiscountVoucher, vouchers.attachVoucherCode("FREE 1").data())
        assertEquals(OrderStatus.SUCCESS, client.server.orders.getValue(order.orderId).status)
    }
}
