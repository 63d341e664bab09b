/*
 * Works like the promo-code emitter, but the voucher code goes out wrapped in a
 * DiscountablePriceViewModel with a null second argument, and events map through
 * LiveDataMapper(10).
 */
package payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import app.pricing.DiscountablePriceViewModel
import mapping.LiveDataMapper

class TaggedPaymentEventEmitter(
    private val key: String?,
    private val viewModel: PaymentViewModel
) {
    suspend fun emit(emitter: LiveDataScope<Any?>) {
        key?.let {
            emitter.emit(DiscountablePriceViewModel(it, null))
        }
        emitter.emitSource(
            viewModel.eventLiveData.map(LiveDataMapper(10))
        )
    }
}
