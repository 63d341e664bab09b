/*
 * Emits each order found by matching value against the field that key names (product id, app
 * variant id or order id) in every list from the store's successful-orders flow; lists without a
 * match are skipped.
 */
package app.dashboard.repository

import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

private class OrderFilterCollector(
    private val store: OrdersRepositoryImpl, private val key: String?, private val value: String?
) {
    suspend fun FlowCollector<OrderDTO?>.collectFiltered() {
        // An unrecognized key makes every lookup null, so nothing is emitted.
        emitAll(
            store.getSuccessfulOrdersFlow().map { list ->
                when (key) {
                    "productId" -> list?.find { it.product?.id == value }
                    "appVariantId" -> list?.find { it.product?.appVariantId == value }
                    "orderId" -> list?.find { it.orderId == value }
                    else -> null
                }
            }.filterNotNull())
    }
}
