package app.feature.list

import app.base3.AvailablePaymentOption
import app.base3.CancelableMarker

/**
 * Shows the picker's loading, list or error view for the state that
 * [PaymentProviderPickerFragment.selectPaymentOption] gives; the switcher's children are in that
 * order.
 */
class PickerContentObserver(private val fragment: PaymentProviderPickerFragment) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        fragment.binding.flipper.displayedChild = when (state) {
            is CancelableMarker -> 0
            is AvailablePaymentOption -> 2
            else -> 1
        }
    }
}
