/*
 * For each list from the store's successful-orders flow, emits the first order whose field chosen
 * by key equals key itself: product id for "productId", app variant id for "appVariantId", and
 * order id for any other key; lists with no match are skipped.
 */
package app.dashboard.repository

import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

private class SuccessfulOrderCollector(
    private val store: OrdersRepositoryImpl, private val key: String?
) {
    suspend fun FlowCollector<OrderDTO?>.collectSuccessful() {
        emitAll(
            store.getSuccessfulOrdersFlow().map { list ->
                when (key) {
                    "productId" -> list?.find { it.product?.id == key }
                    "appVariantId" -> list?.find { it.product?.appVariantId == key }
                    else -> list?.find { it.orderId == key }
                }
            }.filterNotNull())
    }
}
