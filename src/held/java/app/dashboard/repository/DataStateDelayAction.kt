/*
 * After a three-second pause, resets the owner's orders state to uninitialised and clears its
 * pending order.
 */
package app.dashboard.repository

import com.valviren.mpp.domain.core.models.DataState
import kotlinx.coroutines.delay

internal class DataStateDelayAction(
    private val owner: CertificateTabAdapter,
) {
    suspend operator fun invoke() {
        delay(3_000)

        with(owner) {
            ordersState.emit(DataState.Uninitialised())
            pendingOrder.emit(null)
        }
    }
}
