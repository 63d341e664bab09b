package payment

import android.util.Log
import parcel.ContentState

/**
 * The action that a payment view model runs on each header value that its event flow passes on
 * (its body is in no file): it logs the value under the tag that the flow's error case uses, and
 * the order, made, leaves its loading state for the content that the picker shows.
 */
class DataStoreValue(private val viewModel: PaymentViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(data: Any?) {
        Log.d("[NEW DATA]", "New data for ${viewModel.javaClass.simpleName}: $data")
        viewModel.stateLiveData.value = ContentState(data)
    }
}
