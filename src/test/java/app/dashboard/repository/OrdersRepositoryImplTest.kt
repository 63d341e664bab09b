/*
 * Drives the orders repository and the order-creation use case against the server replacement's
 * payment API, with the user id fixed to the one created at sign-up. The order tests first create
 * an order through the use case, then pay it by card or by voucher and read it back through the
 * repository's flows. Server helpers confirm payments and issue vouchers, and clearing stored data
 * on a new session makes the next reads fetch from the server again.
 */
package app.dashboard.repository

import apiclient.ApiErrorWithReason
import app.certificate5.OrderPaymentApi
import app.core.crypto.SessionStartedEvent
import app.core.model.UserIdProvider
import app.remote.service.PaymentOrderRepository
import com.valviren.mpp.domain.core.models.ApiFailure
import com.valviren.mpp.domain.core.models.DataState
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCaseImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

@RunWith(RobolectricTestRunner::class)
class OrdersRepositoryImplTest {
    private val client = SignedInClient()
    /**
     * Fields initialise in order: sign-up finishes before users captures its id and before the
     * repository and use case are built on it.
     */
    private val userId = client.signUp("orders@example.com")
    private val users = object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) }
    /**
     * The repository and the use case share one users provider, so orders are created and read for
     * the same account.
     */
    private val repository = OrdersRepositoryImpl(PaymentOrderRepository(users, OrderPaymentApi(client.auth, client.api)))
    private val orders = CreateOrderUseCaseImpl(client.crashes, repository, users)

    @After
    fun stop() = client.stop()

    /**
     * Casts to Success, so an error result ends the test with a ClassCastException instead of a
     * confusing assertion.
     */
    private fun <T : Any> ResultWrapper<T>.data() = (this as ResultWrapper.Success<T>).data

    @Test
    fun anOrderStaysUnpaidUntilItsPaymentIsConfirmed() = runBlocking {
        val order = orders.createOrder("certificate-standard", "sitting-1", "gbp", false).data()
        assertEquals(OrderStatus.CREATED, order.status)
        assertEquals(userId, order.userId)
        // The price details follow the order just created; the amount is expected as the string
        // 25.00.
        assertEquals("25.00", (orders.getPriceDetails() as ResultWrapper.Success).data.priceToPay)
        // A second create with the same product, sitting and currency returns an equal order
        // rather than a new one.
        assertEquals(order, orders.createOrder("certificate-standard", "sitting-1", "gbp", false).data())

        // The card payment starts from the order created above without being given its id.
        val started = repository.createStripeOrder(PaymentMethodType.CARD_VM).data()
        assertEquals(OrderStatus.PENDING, started.status)
        // The client secret is expected to begin with the order id.
        assertTrue(started.stripeDetails.clientSecret.startsWith(order.orderId))
        assertEquals(started, repository.getPendingOrderFlow().first())
        // Before payment the successful list is an empty Content state, not a loading or error
        // state.
        assertEquals(DataState.Content(emptyList<Any>()), repository.getSuccessfulOrdersFlow().first())
        assertNull(repository.getSuccessfulOrder(order.orderId).first())

        // Confirms payment on the server only; the repository keeps its earlier view until it is
        // cleared.
        client.server.pay(order.orderId)
        // Clearing on a new session drops the cached orders, so the reads below come from the
        // server and now see the order as paid.
        repository.clearStoredData(SessionStartedEvent.INSTANCE)
        assertEquals(listOf(order.orderId), (repository.getSuccessfulOrdersBySittingId("sitting-1").first() as DataState.Content).data.map { it.orderId })
        assertEquals(OrderStatus.SUCCESS, repository.getSuccessfulOrder("sitting-1", "certificate-standard").first()!!.status)
        assertNull(repository.getPendingOrderFlow().first())
    }

    @Test
    fun vouchersPayOnlyWhenIssuedAndUnknownOrdersAreNotFound() = runBlocking {
        // Creates the order the voucher then pays; data() only checks that creation succeeded.
        orders.createOrder("certificate-standard", "sitting-2", "inr", false).data()
        // An unissued code comes back as an ApiFailure carrying the server's reason.
        val refused = repository.createVoucherOrder("NOT-ISSUED") as ApiFailure
        assertEquals("Invalid voucher code", refused.reason)

        client.server.issueVoucher("FREE-1")
        assertEquals(OrderStatus.SUCCESS, repository.createVoucherOrder("FREE-1").data().status)

        // An unknown id gives an Error whose throwable carries the server's reason as its message.
        val missing = repository.getOrder("no-such-order").first() as ResultWrapper.Error
        assertTrue(missing.throwable is ApiErrorWithReason)
        assertEquals("Order not found", missing.throwable.message)
    }

    @Test
    fun connectCodesActivateForTheSittingOnlyWhenTheServerHoldsThem() = runBlocking {
        assertTrue(repository.activateConnectCode(userId, "sitting-3", "ACME-2026", null).isSuccess)
        // The server records the activation under the pair of user and sitting, holding the code.
        assertEquals("ACME-2026", client.server.connectActivations[userId to "sitting-3"])

        // An unknown code fails with the server's message instead of succeeding.
        val unknown = repository.activateConnectCode(userId, "sitting-3", "NOPE", null).exceptionOrNull()
        assertEquals("Connect code not found", unknown!!.message)
    }
}
