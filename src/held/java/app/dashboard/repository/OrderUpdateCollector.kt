/*
 * Reads the saved order once from the data source for orderId, puts it into the store's orders
 * state in place of the order with the same id when that state holds content, and then emits it to
 * the collector.
 */
package app.dashboard.repository

import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import com.valviren.mpp.domain.core.models.DataState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

private class OrderUpdateCollector(
    val store: OrdersRepositoryImpl,
    val orderId: String
) {

    suspend fun FlowCollector<OrderDTO>.collectUpdate() {
        store.dataSource.shouldOrderProductFlow(orderId)
            .first().let { saved ->
                val state = store.ordersState.value
                if (state is DataState.Content) {
                    val knownList = state.data.toMutableList()
                    // Requires the order to be in the list already, since indexOfFirst returns -1
                    // when no id matches.
                    val filtered = knownList.indexOfFirst { it.orderId == saved.orderId }
                    knownList[filtered] = saved

                    val next = DataState.Content(knownList.toList())
                    store.ordersState.emit(next)
                }
                emit(saved)
            }
    }
}
