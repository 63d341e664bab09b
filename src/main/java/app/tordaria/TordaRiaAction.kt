/*
 * No-argument callback that starts a payment order on the fragment's view model. It always turns
 * auto-complete on and takes the method type from the fragment's arguments.
 */
package app.tordaria

import com.valviren.features.payments.providers.tordaria.TordaRiaDialogFragment

internal class TordaRiaAction(
    private val fragment: TordaRiaDialogFragment
) : Function0<Unit> {
    override fun invoke() = fragment.tordaRiaViewModel.startPaymentOrder(
        isAutoComplete = true,
        paymentMethodType = fragment.args.methodType
    )
}
