/*
 * Recomputes one flag on every invocation and passes it to liveData.j: the flag is true only when
 * paymentState.d() is not a CancelableMarker and termsAccepted.d() equals true, with null counting
 * as false.
 */
package app.payment4

import androidx.lifecycle.a0_2
import app.base3.CancelableMarker

class ButtonStateUpdater(
    private val liveData: a0_2,
    private val viewModel: CardPaymentViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Both branches compute the same flag; kind 0 casts the value to Boolean and any other
        // kind casts it to PaymentState.
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                liveData.j(
                    viewModel.paymentState.d() !is CancelableMarker &&
                        viewModel.termsAccepted.d() == true
                )
            }
            else -> {
                val state = value as PaymentState
                liveData.j(
                    viewModel.paymentState.d() !is CancelableMarker &&
                        viewModel.termsAccepted.d() == true
                )
            }
        }
    }
}
