package app.feature.list

import app.base3.AvailablePaymentOption
import ui.showToastShort

/**
 * Mode 3 of the held [PaymentPickerProvider] on its own: the error view's retry, chosen by the
 * failure that [PaymentProviderPickerFragment.selectPaymentOption] puts first.
 */
class PickerRetryAction(private val fragment: PaymentProviderPickerFragment) : () -> Unit {
    override fun invoke() {
        val selected = fragment.selectPaymentOption()
        if (selected is ResendActionListener) {
            fragment.showToastShort("Refreshing Picker")
        } else if (selected is AvailablePaymentOption) {
            // Any other failure is the order's (payment.OrderError).
            fragment.paymentProviderViewModel.refresh(true)
        }
    }
}
