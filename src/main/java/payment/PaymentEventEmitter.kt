/*
 * Feeds a liveData builder: the optional key goes out first, then values of the event LiveData,
 * mapped through LiveDataMapper(11), follow as its source.
 */
package payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import mapping.LiveDataMapper

class PaymentEventEmitter(
    private val key: String?,
    private val viewModel: PaymentViewModel
) {
    suspend fun emit(emitter: LiveDataScope<Any?>) {
        key?.let {
            emitter.emit(it)
        }
        emitter.emitSource(
            viewModel.eventLiveData.map(LiveDataMapper(11))
        )
    }
}
