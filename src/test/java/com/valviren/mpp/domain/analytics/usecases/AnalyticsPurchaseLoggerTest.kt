/*
 * Binds the orders to the started app's Koin, then fetches the voucher logger from it. The orders
 * repository runs over the signed-in client's payment API. A voucher is logged once with no order
 * and again after one is created. With no order, nothing reaches Firebase and Crashlytics records
 * one exception. With a pending Stripe order, the single event carries that order's id and the
 * voucher code.
 */
package com.valviren.mpp.domain.analytics.usecases

import app.certificate5.OrderPaymentApi
import app.core.model.UserIdProvider
import app.dashboard.repository.OrdersRepositoryImpl
import app.remote.service.PaymentOrderRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCaseImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInClient

/** The purchase logger as the started app's analytics module gives it, over the orders kept on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPurchaseLoggerTest {
    private val client = SignedInClient()
    private val userId = client.signUp("purchase-log@example.com")
    /**
     * Always succeeds with the signed-up user's id, for both the orders repository and the
     * order-creation use case.
     */
    private val users = object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) }
    private val orders = OrdersRepositoryImpl(PaymentOrderRepository(users, OrderPaymentApi(client.auth, client.api)))

    @After
    fun stop() = client.stop()

    @Test
    fun aVoucherIsLoggedAgainstThePendingOrderOrTheMissingOrderIsReported() = runBlocking {
        // Bound before the logger is fetched, so the logger and the test read the same orders.
        loadKoinModules(module { single<OrdersRepository> { orders } })
        val logger = GlobalContext.get().get<AnalyticsVoucherLogger>()
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val crashes = FirebaseCrashlytics.getInstance()
        firebase.events.clear()
        crashes.exceptions.clear()

        logger.logVoucherAdded("V-1")
        assertTrue(firebase.events.isEmpty())
        assertEquals("No LOCAL order available to complete log purchase method request.", crashes.exceptions.single().message)

        CreateOrderUseCaseImpl(client.crashes, orders, users).createOrder("certificate-standard", "sitting-1", "gbp", false)
        // The order returned here is the one whose id the removal event must carry; the cast fails
        // if the call returns an error.
        val pending = (orders.createStripeOrder(PaymentMethodType.CARD_VM) as com.valviren.mpp.domain.core.models.ResultWrapper.Success).data
        logger.logVoucherRemoved("V-1")
        val (name, params) = firebase.events.single()
        assertEquals("BUY_VOUCHER_REMOVED", name)
        assertEquals(pending.orderId, params.getString("order_id"))
        assertEquals("V-1", params.getString("voucher_code"))
    }
}
