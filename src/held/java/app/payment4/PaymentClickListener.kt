/*
 * Click handler for the Stripe card dialog whose action code picks the behaviour: 0 pops the
 * navigation back stack, and any other value starts checkout.
 */
package app.payment4

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valviren.features.payments.providers.stripe.StripeCardPaymentDialogFragment
import ui.hideKeyboard

class PaymentClickListener(
    private val fragment: StripeCardPaymentDialogFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Close button
            0 -> fragment.findNavController().popBackStack()
            // Checkout button
            else -> {
                val cardInputWidget = fragment.binding.cardWidget
                // Checkout proceeds only when the card widget reports valid input; otherwise the
                // click does nothing.
                if (cardInputWidget.isValid) {
                    fragment.view?.hideKeyboard()
                    fragment.viewModel.createOrder()
                }
            }
        }
    }
}
