/*
 * Builds the primary button state from ButtonInputs. A custom label wins; payment flows show the
 * formatted amount or the pay label, and setup flows show the setup label. A non-null customState
 * is returned as is and skips the editability check.
 */
package payment2

import app.brand.ui.UIState
import payment.ui.Amount
import payment.ui.R
import paymentselection.ParcelableHolder
import primarybutton.ButtonInputs
import sheetstate.PaymentSheetState

internal class CurrencyFormatter(private val dependencies: ButtonInputs) {
    suspend operator fun invoke(
        state: PaymentSheetState,
        buttonsEnabled: Boolean,
        amount: Amount?,
        selection: ParcelableHolder?,
        customState: UIState?,
        flag: Boolean,
    ): UIState? = customState ?: UIState(
        dependencies.params.customLabel ?: when {
            dependencies.isPayment -> dependencies.application.getString(paymentsheet.R.string.stripe_paymentsheet_pay_button_label).let { payLabel ->
                // A known amount replaces the generic pay label
                if (amount != null) amount.formatForDisplay(dependencies.application.resources) else payLabel
            }
            else -> dependencies.application.getString(R.string.stripe_setup_button_label)
        },
        dependencies.onClick,
        buttonsEnabled && selection != null,
        true
    ).apply {
        // Because apply is inline, this returns null from invoke itself, so a sheet that is not
        // editable gets no button state.
        if (!state.isEditable()) return null
    }
}
