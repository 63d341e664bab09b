/*
 * Declares order access for payments: creating orders for each provider or for a voucher, reading
 * pending, successful and single orders, completing or verifying provider payments, and activating
 * a connect code. Reads come as Flow streams and, in one case, as a one-shot ResultWrapper call.
 * Writes are suspend functions that return ResultWrapper or Result. The provider create, complete
 * and verify calls receive no user or order id, so the implementation decides which order they act
 * on. The repository also clears its stored data for a SittingEvent through StoredDataCleaner.
 */
package com.valviren.mpp.domain.payment.repositories

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.core.models.DataState
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaOrder
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.models.stripe.StripePaymentOrder
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

interface OrdersRepository : StoredDataCleaner {

    /**
     * Singleton error, so callers can detect it by identity or an `is` check instead of comparing
     * messages.
     */
    object InvalidChecksumResult : ResultWrapper.Error(Throwable("Checksum value is invalid"))

    /**
     * This overload looks up an order by order id, and the two-argument one below looks up by
     * sitting and product. All the parameters are Strings, so passing them in the wrong order is
     * not caught at compile time. Emitting null is allowed.
     */
    fun getSuccessfulOrder(orderId: String): Flow<Order?>

    suspend fun createOrder(userId: String, sittingId: String, productId: String, priceId: String): ResultWrapper<Order>

    suspend fun getPendingOrderFlow(): Flow<Order?>

    /**
     * Successful orders are wrapped in DataState, unlike getSuccessfulOrders below, which returns
     * a single ResultWrapper.
     */
    suspend fun getSuccessfulOrdersFlow(): Flow<DataState<out List<Order>>>

    /**
     * Loads the user's successful orders once (written from `GetCertificateListUseCaseImpl`).
     */
    suspend fun getSuccessfulOrders(): ResultWrapper<List<Order>>

    /**
     * Same DataState stream shape as getSuccessfulOrdersFlow, narrowed to a single sitting.
     */
    suspend fun getSuccessfulOrdersBySittingId(sittingId: String): Flow<DataState<out List<Order>>>

    fun getSuccessfulOrder(sittingId: String, productId: String): Flow<Order?>

    /**
     * Unlike getSuccessfulOrder, failures arrive as ResultWrapper values inside the stream instead
     * of as null.
     */
    fun getOrder(orderId: String): Flow<ResultWrapper<Order>>

    suspend fun createStripeOrder(methodType: PaymentMethodType): ResultWrapper<StripePaymentOrder>

    suspend fun createPayTMOrder(methodType: PaymentMethodType): ResultWrapper<PayTMPaymentOrder>

    suspend fun createVoucherOrder(voucherCode: String?): ResultWrapper<Order>

    suspend fun createTordaRiaOrder(methodType: PaymentMethodType, userCountryISO: String?): ResultWrapper<TordaRiaOrder>

    /**
     * Receives only the final status, so it applies to a TordaRia order created earlier.
     */
    suspend fun completeTordaRiaOrder(status: OrderStatus): ResultWrapper<Order>

    /**
     * Takes the status together with PayTM verification details and returns the PayTM order as a
     * ResultWrapper.
     */
    suspend fun verifyPayTMOrder(status: OrderStatus, payTMVerifyOrderDetails: PayTMVerifyOrderDetails): ResultWrapper<PayTMPaymentOrder>

    /**
     * Returns a Kotlin Result instead of a ResultWrapper, like clearStoredData. Metadata may be
     * null.
     */
    suspend fun activateConnectCode(userId: String, sittingId: String, connectCode: String, metadata: Map<String, String>?): Result<Unit>

    override suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit>
}
