/*
 * Keeps two pieces of in-memory state over a remote payment data source: a cached list of
 * successful orders and the single order currently being paid for. createOrder sets the pending
 * order. The PayTM, TordaRia, Stripe and voucher calls read it, send it to the data source and
 * replace it with the returned order, so they return a not-found error until createOrder has
 * succeeded. The cached list goes from Uninitialised to Loading to Content, and back to
 * Uninitialised on a failed fetch or when a session starts or resumes. Collectors of the
 * successful-orders flow hand every Uninitialised value they see to InitialDataLoader.
 */
package app.dashboard.repository

import app.core.crypto.SessionResumedEvent
import app.core.crypto.SessionStartedEvent
import app.core.crypto.SessionTimeoutEvent
import app.core.crypto.SittingEvent
import app.remote.mapper.toDTO
import app.remote.service.PaymentOrderRepository
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.models.ApiFailure
import com.valviren.mpp.domain.core.models.DataState
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OrdersRepositoryImpl(private val dataSource: PaymentOrderRepository) : OrdersRepository {


    /**
     * Starts Uninitialised, so the first collector of getSuccessfulOrdersFlow sees that value and
     * passes it to InitialDataLoader.
     */
    internal val ordersState: MutableStateFlow<DataState<List<OrderDTO>>> =
        MutableStateFlow(DataState.Uninitialised())


    // Fetches all orders and publishes only the successful ones.
    internal suspend fun loadSuccessfulOrders(): ResultWrapper<List<OrderDTO>> {
        // Loading is emitted before the fetch, so collectors see a request in flight instead of
        // the previous content.
        ordersState.emit(DataState.Loading())
        // On error the cache returns to Uninitialised, and the error result is returned to the
        // caller unchanged.
        return when (val result = dataSource.getOrders()) {
            is ResultWrapper.Error -> result.also { ordersState.emit(DataState.Uninitialised()) }
            is ResultWrapper.Success -> {
                // The cache and the return value hold the same filtered list. For example, three
                // orders with only one in SUCCESS status give a one-element list in both.
                val filteredOrders = result.data.filter { it.status == OrderStatus.SUCCESS }
                ordersState.emit(DataState.Content(filteredOrders))
                filteredOrders.toSuccess()
            }
        }
    }


    /**
     * The order being paid for. It is null until createOrder succeeds, and it is set back to null
     * when a session starts or resumes.
     */
    private val pendingOrder: MutableStateFlow<OrderDTO?> = MutableStateFlow(null)

    /**
     * Arguments are forwarded as they are, but connectCode is moved ahead of userId to match the
     * data source's parameter order.
     */
    override suspend fun activateConnectCode(
        userId: String,
        connectCode: String,
        sittingId: String,
        headers: Map<String, String>?,
    ) = dataSource.activateConnectCode(connectCode, userId, sittingId, headers)

    /**
     * On timeout the reload runs in a separately launched coroutine, so success is returned before
     * the reload finishes. Start and resume clear both caches. Any other SittingEvent throws
     * IllegalStateException from error().
     */
    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        when (event) {
            is SessionTimeoutEvent -> GlobalScope.launch { loadSuccessfulOrders() }
            is SessionResumedEvent, is SessionStartedEvent -> {
                ordersState.emit(DataState.Uninitialised())
                pendingOrder.emit(null)
            }
            else -> error("Event ($event) handling not implemented.")
        }
        return Result.success(Unit)
    }


    override suspend fun completeTordaRiaOrder(status: OrderStatus): ResultWrapper<OrderDTO> {
        // With no pending order, a not-found error is returned and nothing is emitted.
        val pendingOrder = pendingOrder.value ?: return ValueNotFoundWrapperError(Throwable(message = "Order not found"))
        // Only the status changes, locally, and the data source is not called.
        val updatedOrder = pendingOrder.copy(
            status = status
        )
        this.pendingOrder.emit(updatedOrder)
        return updatedOrder.toSuccess()
    }


    /**
     * Only a successful creation replaces the pending order. After an error, the previous pending
     * order stays in place.
     */
    override suspend fun createOrder(userId: String, sittingId: String, productId: String, currency: String) =
        when (val result = dataSource.createEmptyOrder(productId, userId, currency, sittingId)) {
            is ResultWrapper.Error -> result
            is ResultWrapper.Success -> result.also { pendingOrder.emit(it.data) }
        }

    override suspend fun createPayTMOrder(paymentMethodType: PaymentMethodType): ResultWrapper<OrderDTO> {
        // firstOrNull on this state flow returns its current value without waiting, so null here
        // means no order is pending.
        val pendingOrder = pendingOrder.firstOrNull() ?: return ValueNotFoundWrapperError(Throwable(message = "Order not found."))
        if (paymentMethodType !is PaymentMethodType) {
            throw Throwable("Failed to map DTO (${paymentMethodType::class.simpleName}) to ${PaymentMethodTypeDTO::class.simpleName}")
        }
        // The result of toDTO is cast, so a mapping that yields another type throws
        // ClassCastException.
        val paymentMethodTypeDTO = paymentMethodType.toDTO() as PaymentMethodTypeDTO
        return when (val result = dataSource.payTMPayment(paymentMethodTypeDTO, pendingOrder)) {
            is ResultWrapper.Error -> result
            is ResultWrapper.Success -> result.also { this@OrdersRepositoryImpl.pendingOrder.emit(it.data) }
        }
    }

    override suspend fun createTordaRiaOrder(
        paymentMethodType: PaymentMethodType,
        redirectUrl: String?,
    ): ResultWrapper<OrderDTO> {
        val pendingOrder = pendingOrder.firstOrNull() ?: return ValueNotFoundWrapperError(Throwable(message = "Order not found."))
        if (paymentMethodType !is PaymentMethodType) {
            throw Throwable("Failed to map DTO (${paymentMethodType::class.simpleName}) to ${PaymentMethodTypeDTO::class.simpleName}")
        }
        val paymentMethodTypeDTO = paymentMethodType.toDTO() as PaymentMethodTypeDTO
        // redirectUrl is forwarded as given, null included.
        return when (val result = dataSource.tordaRiaPayment(paymentMethodTypeDTO, pendingOrder, redirectUrl)) {
            is ResultWrapper.Error -> result
            is ResultWrapper.Success -> result.also { this@OrdersRepositoryImpl.pendingOrder.emit(it.data) }
        }
    }


    override suspend fun createStripeOrder(paymentMethodType: PaymentMethodType): ResultWrapper<OrderDTO> {
        val pendingOrder = pendingOrder.firstOrNull() ?: return ValueNotFoundWrapperError(Throwable(message = "Order not found."))
        if (paymentMethodType !is PaymentMethodType) {
            throw Throwable("Failed to map DTO (${paymentMethodType::class.simpleName}) to ${PaymentMethodTypeDTO::class.simpleName}")
        }
        val paymentMethodTypeDTO = paymentMethodType.toDTO() as PaymentMethodTypeDTO
        return when (val result = dataSource.stripePayment(paymentMethodTypeDTO, pendingOrder)) {
            is ResultWrapper.Error -> result
            is ResultWrapper.Success -> result.also { this@OrdersRepositoryImpl.pendingOrder.emit(it.data) }
        }
    }

    override suspend fun createVoucherOrder(voucherCode: String?): ResultWrapper<OrderDTO> {
        val pendingOrder = pendingOrder.firstOrNull() ?: return ValueNotFoundWrapperError(Throwable(message = "Order not found."))
        // voucherCode may be null and is forwarded unchanged.
        return when (val result = dataSource.voucherPayment(pendingOrder, voucherCode)) {
            is ResultWrapper.Error -> result
            is ResultWrapper.Success -> result.also { this@OrdersRepositoryImpl.pendingOrder.emit(it.data) }
        }
    }

    /**
     * This is a cold flow, so each collection calls the data source again and emits exactly one
     * result.
     */
    override fun getOrder(orderId: String): Flow<ResultWrapper<OrderDTO>> = flow {
        when (val result = dataSource.getOrder(orderId)) {
            is ResultWrapper.Error -> emit(result)
            is ResultWrapper.Success -> emit(result.data.toSuccess())
        }
    }


    /**
     * The state flow itself is returned, so collectors get the current pending order at once and
     * then every later replacement.
     */
    override suspend fun getPendingOrderFlow(): Flow<OrderDTO?> = pendingOrder


    /**
     * Emits one value per collection. Only the result's getOrNull value is passed on, so
     * collectors receive no error details.
     */
    override fun getSuccessfulOrder(sittingId: String, productId: String): Flow<OrderDTO?> = flow {
        emit(dataSource.getSuccessfulOrder(sittingId, productId).getOrNull())
    }

    /**
     * Each emitted state is filtered by sittingId. For example, a Content holding orders from
     * sittings A and B, queried with A, becomes a Content holding only A's orders.
     */
    override suspend fun getSuccessfulOrdersBySittingId(
        sittingId: String,
    ): Flow<DataState<List<OrderDTO>>> = getSuccessfulOrdersFlow().map { state ->
        state.map { orders -> orders.filter { it.sittingId == sittingId } }
    }


    /**
     * Always fetches from the data source, bypassing the cache, and refreshes the cache as a side
     * effect.
     */
    override suspend fun getSuccessfulOrders(): ResultWrapper<List<OrderDTO>> = loadSuccessfulOrders()

    // Triggers a reload whenever the cached state is uninitialised; a failed reload ends the flow with its error.
    override suspend fun getSuccessfulOrdersFlow(): Flow<DataState<List<OrderDTO>>> = ordersState.onEach {
        // After InitialDataLoader is given the Uninitialised value, the filter below removes it,
        // so collectors never receive Uninitialised.
        if (it is DataState.Uninitialised) {
            InitialDataLoader(this)(it)
        }
    }.filter { it !is DataState.Uninitialised }


    /**
     * An ApiFailure error becomes InvalidChecksumResult, and any other error is returned
     * unchanged. On success, the verified order replaces the pending order.
     */
    override suspend fun verifyPayTMOrder(
        status: OrderStatus,
        details: PayTMVerifyOrderDetails,
    ) = when (val result = dataSource.verifyPayTMPayment(status, details)) {
        is ResultWrapper.Error -> when (result) {
            is ApiFailure -> OrdersRepository.InvalidChecksumResult
            else -> result
        }
        is ResultWrapper.Success -> result.also { pendingOrder.emit(it.data) }
    }

    override fun getSuccessfulOrder(orderId: String): Flow<OrderDTO?> = flow {
        // Here the status check is done locally. A failed lookup, or an order found with any
        // status other than SUCCESS, emits null.
        emit(dataSource.getOrder(orderId).toResult().getOrNull()?.takeIf { it.status == OrderStatus.SUCCESS })
    }
}
