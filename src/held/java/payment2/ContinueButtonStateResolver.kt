/*
 * Builds the continue button state from ButtonInputs, unless the caller passes a customState,
 * which is returned unchanged and never checked.
 */
package payment2

import app.brand.ui.UIState
import paymentselection.ParcelableHolder
import primarybutton.ButtonInputs
import sheetstate.PaymentSheetState

internal class ContinueButtonStateResolver(
    private val dependencies: ButtonInputs
) {
    suspend operator fun invoke(
        state: PaymentSheetState,
        buttonsEnabled: Boolean,
        selection: ParcelableHolder?,
        customState: UIState?
    ): UIState? = customState ?: UIState(
        dependencies.params.customLabel
            ?: dependencies.application.getString(payment.ui.R.string.stripe_continue_button_label),
        dependencies.onClick,
        buttonsEnabled && selection != null,
        false
    ).apply {
        // Because apply is inline, this returns null from invoke itself when the sheet cannot
        // continue and the selection is null or incomplete.
        if (!state.canContinue() && selection?.isComplete() != true) return null
    }
}
