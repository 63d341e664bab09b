/*
 * Reacts to wrapped events from the payment picker, and the mode set at construction decides which
 * kind of event it expects. In mode 0 a payment trigger either opens a navigation destination that
 * carries the fragment's payment argument or goes to the fragment's onPaymentEvent. In any other
 * mode a voucher message either sends the user back to the sitting or shows a short toast. Each
 * branch casts the event content, so the observer must be registered on a source of the matching
 * type.
 */
package app.feature.list

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valviren.R
import parcel.EventWrapper
import payment.voucher.VoucherCodeErrorMessage
import payment.voucher.VoucherMessage
import payment.voucher.VoucherUnknownErrorMessage
import routing.safeNavigate
import ui.showToastShortResource

/**
 * Mode 0 handles payment triggers, any other mode handles voucher messages.
 */
class PaymentEventObserver(
    private val fragment: PaymentProviderPickerFragment,
    private val mode: Int
) : Observer<EventWrapper<*>> {

    override fun onChanged(value: EventWrapper<*>) {
        when (mode) {
            0 -> {
                // Null content is skipped, and content of any other type makes the cast throw.
                val trigger = value.getContentIfNotHandled() as PaymentTrigger?
                if (trigger != null) {
                    if (trigger is PaymentLoadingState) {
                        // PaymentLoadingState never reaches onPaymentEvent; it only triggers this
                        // navigation.
                        val resultArg = PaymentProviderPickerToStripeCardDialog(fragment.paymentArg)
                        fragment.safeNavigate(
                            R.id.paymentProviderPickerDialog,
                            resultArg
                        )
                    } else {
                        fragment.onPaymentEvent(trigger)
                    }
                }
            }
            else -> {
                val voucherMessage = value.getContentIfNotHandled() as VoucherMessage?
                if (voucherMessage != null) {
                    when (voucherMessage) {
                        is VoucherCodeErrorMessage -> {
                            // Both ids are read from the payment view model before the back stack
                            // is popped, and are then handed to the sitting navigator.
                            val currentProductId = fragment.getPaymentViewModel().args.productId
                            val sittingId = fragment.getPaymentViewModel().args.sittingId

                            // Because the pop is inclusive, it removes the payments graph entry
                            // itself along with every destination above it.
                            fragment.findNavController().popBackStack(R.id.payments_nav_graph, true)

                            fragment.sittingNavigator.navigateToSitting(
                                fragment.findNavController(),
                                currentProductId,
                                sittingId
                            )
                        }
                        is VoucherUnknownErrorMessage -> {
                            fragment.showToastShortResource(R.string.payment_picker_voucher_error_removal)
                        }
                        else -> Unit
                    }.let { }
                }
            }
        }
    }
}
