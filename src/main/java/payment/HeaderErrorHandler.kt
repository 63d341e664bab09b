package payment

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * The header flow's error case, moved from the merged `app.exam.items.SuspendDispatch` (its case 15,
 * which calls it): the error is logged and set as the view model's order state.
 */
class HeaderErrorHandler(private val viewModel: PaymentViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        Log.d("[NEW DATA]", "Error: ${error.message}")
        viewModel.stateLiveData.postValue(OrderError(error))
    }
}
