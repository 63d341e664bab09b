/*
 * Serves both order creation and pending-order reads from one OrdersRepository, so both contracts
 * see the same pending order. createOrder reuses that pending order when it matches the request;
 * otherwise it resolves the user id and asks the repository for a new order. Repository errors are
 * logged as non-fatal before they are returned.
 */
package com.valviren.mpp.domain.payment.usecases

import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.payment.errors.PendingOrderNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderPriceDetails
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class CreateOrderUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val ordersRepository: OrdersRepository,
    private val userIdProvider: UserIdProvider
) : CreateOrderUseCase, GetOrderUseCase {

    /**
     * True only when all three ids match; a pending order for product P, sitting S, price X does
     * not represent a request for price Y.
     */
    private fun Order.represents(comparedProductId: String, comparedSittingId: String, comparedPriceId: String) =
        productId == comparedProductId
            && sittingId == comparedSittingId
            && priceId == comparedPriceId

    /**
     * With isForceRefreshing true, a matching pending order is never reused and a new order is
     * always requested.
     */
    override suspend fun createOrder(
        productId: String,
        sittingId: String,
        priceId: String,
        isForceRefreshing: Boolean
    ): ResultWrapper<Order> {
        // Reuse the pending order only when it matches the request and no refresh is forced
        (
            ordersRepository
                .getPendingOrderFlow()
                .handleError(crashReportingProvider)
                .firstOrNull()
                ?.takeUnless { pendingOrder -> !pendingOrder.represents(productId, sittingId, priceId) || isForceRefreshing }
            )
            ?.let { pendingOrder -> return pendingOrder.toSuccess() }

        // A failed user-id lookup ends the call with an Error before the repository is contacted.
        val userId = userIdProvider.getUserId().getOrElse {
            return ResultWrapper.Error(Throwable("Unable to get user id"))
        }
        // The repository takes sittingId before productId, unlike this method's own parameter
        // order, so keep the arguments in this sequence.
        return when (val result = ordersRepository.createOrder(userId, sittingId, productId, priceId)) {
            is ResultWrapper.Success -> result
            is ResultWrapper.Error -> {
                // Only failures are logged; a Success result passes through untouched.
                crashReportingProvider.logNonFatalEvent(null, result.throwable)
                result
            }
        }
    }

    /**
     * filterNotNull drops null emissions, so collectors see only real orders.
     */
    override suspend fun getPendingOrderFlow(): Flow<Order> {
        return ordersRepository.getPendingOrderFlow().filterNotNull()
    }

    /**
     * firstOrNull on the filtered flow waits past null emissions for the first order, and yields
     * null only if the flow completes without one.
     */
    override suspend fun getPriceDetails(): ResultWrapper<OrderPriceDetails> {
        return getPendingOrderFlow()
            .firstOrNull()
            ?.orderPriceDetails
            ?.toSuccess()
            ?: PendingOrderNotFoundWrapperError("get price details request.").also {
                // A missing pending order is logged as non-fatal, then returned as the Error.
                crashReportingProvider.logNonFatalEvent(null, it.throwable)
            }
    }
}
