/*
 * Triggers a load of successful orders only while the orders state is Uninitialised; any other
 * state returns Unit straight away.
 */
package app.dashboard.repository

import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import com.valviren.mpp.domain.core.models.DataState
import com.valviren.mpp.domain.core.models.ResultWrapper

class InitialDataLoader(
    private val dataStateHolder: OrdersRepositoryImpl,
) {
    suspend operator fun invoke(state: DataState<List<OrderDTO>>): Unit =
        when (dataStateHolder.ordersState.value) {
            is DataState.Uninitialised ->
                when (val the = dataStateHolder.loadSuccessfulOrders()) {
                    is ResultWrapper.Success -> Unit
                    is ResultWrapper.Error -> throw the.throwable
                }
            else -> Unit
        }
}
