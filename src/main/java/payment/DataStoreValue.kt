package payment

import android.util.Log

/**
 * The action that a payment view model runs on each header value that its event flow passes on
 * (its body is in no file): it logs the value under the tag that the flow's error case uses.
 */
class DataStoreValue(private val viewModel: PaymentViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(data: Any?) {
        Log.d("[NEW DATA]", "New data for ${viewModel.javaClass.simpleName}: $data")
    }
}
