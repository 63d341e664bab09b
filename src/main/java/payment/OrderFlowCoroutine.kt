/*
 * Runs the order step: it shows ConfirmationType, waits 1.5 seconds and creates the order on the
 * IO dispatcher. It then either publishes OrderError as state or forwards the header flow into the
 * event flow.
 */
package payment

import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

class OrderFlowCoroutine(
    private val model: OrderViewModel,
    private val retry: Boolean
) {

    suspend fun run() {
        val liveData = model.stateLiveData
        liveData.value = ConfirmationType

        delay(1500L)

        // withContext returns to the launching dispatcher, so the LiveData writes below stay on
        // it.
        val result = withContext(Dispatchers.IO) {
            CreateOrderCoroutine(model, retry).run()
        }

        when (result) {
            is ResultWrapper.Error -> {
                model.stateLiveData.value = OrderError(result.throwable)
            }
            is ResultWrapper.Success -> {
                model.eventFlow.emitAll(
                    model.observeHeader()
                )
            }
        }
    }
}
