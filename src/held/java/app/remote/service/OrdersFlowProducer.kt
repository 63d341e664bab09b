/*
 * Each collection of the flow emits the current user's first order of the given type, or null;
 * failures are thrown into the flow.
 */
package app.remote.service

import kotlinx.coroutines.flow.flow

class OrdersFlowProducer(private val source: PaymentOrderRepository, private val typeId: String) {
    fun orders() = flow {
        val user = source.fetchUserId().getOrThrow()
        val orders = source.api.fetchOrders(user, typeId).getOrThrow()
        this.emit(orders.results.firstOrNull())
    }
}
