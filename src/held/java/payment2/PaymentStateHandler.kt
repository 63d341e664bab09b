/*
 * Reacts to one payment sheet state. Processing, test-exit and form states make sure a provider is
 * selected. Completed, ready and error states clear saved form markers, and closing states do
 * nothing.
 */
package payment2

import collections.CollectionUtils
import sheetstate.CancelledState
import sheetstate.ClosedState
import sheetstate.CompletedState
import sheetstate.DismissedState
import sheetstate.ErrorState
import sheetstate.FormEvent
import sheetstate.PaymentSheetState
import sheetstate.ProcessingState
import sheetstate.ReadyState
import sheetstate.TestExitReason

internal class PaymentStateHandler(
    private val viewModel: PaymentSheetViewModel
) {
    suspend fun execute(state: PaymentSheetState) {
        when {
            // TestExitReason is matched by equality. The current provider's id is kept; otherwise
            // the first id in providerIds is chosen.
            state is ProcessingState || state == TestExitReason || state is FormEvent ->
               viewModel.selectProvider(
                    viewModel.currentProvider()?.providerId()
                        ?: CollectionUtils.firstItem(
                            viewModel.providerIds.value
                        ))
            state is CompletedState || state is ReadyState || state is ErrorState -> {
                // Writes null under both saved-state keys, clearing any stored form markers.
                with((viewModel.savedState)
                ) {
                    set(null,"previously_shown_payment_form")
                    set(null,"previously_interacted_payment_form")
                }
            }
            // Closing states and any state not listed here leave the view model untouched.
            state is ClosedState || state is CancelledState ||
                    state is DismissedState -> Unit
            else -> Unit
        }
    }
}
