/*
 * Works as one five-argument callable whose behaviour is chosen by kind. Kind 0 forwards to a
 * four-argument function receiver. Every other kind treats the receiver as a ClearDataContinuation
 * and turns screen and flag values into an AddSittingContinuation holding icons, texts and
 * visibility flags.
 */
package app.flow4

import app.brand.ui.AddSittingContinuation
import app.brand.ui.ClearDataContinuation
import app.brand.ui.NavigationStrings
import common.CommonStrings
import go.ManageMethodsScreen
import go.SavedMethodsScreen
import go.SheetScreen
import paymentsheet.PaymentSheetDrawables
import paymentsheet.PaymentSheetStrings

class SwitchFunctionAdapter(private val kind: Int, private val receiver: Any) {
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) :Any? {
        when(kind){
            0 -> {
                // The fifth argument is dropped, and the cast fails at call time if the receiver
                // does not take four arguments.
                return (receiver as (Any?, Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3, p4)
            }
            // Any other kind builds the top bar state for the current screen.
            else -> {
                // Each cast throws ClassCastException when an argument has another type, and a
                // null for a Boolean parameter also fails.
                val currentViewCode = p1 as SheetScreen
                val isShowingAndroidPay = p2 as Boolean
                val isEditing = p3 as Boolean
                val isShowingLinkPay = p4 as Boolean
                val processing = p5 as Boolean
                return (receiver as ClearDataContinuation).let {
                    // One check picks both the icon and its description: back when the screen can
                    // navigate back, close otherwise.
                    val showingBack = currentViewCode.canNavigateBack()
                    val backIconRes =
                        if (showingBack) PaymentSheetDrawables.stripe_ic_paymentsheet_back else PaymentSheetDrawables.stripe_ic_paymentsheet_close
                    val backIconDescription =
                        if (showingBack) NavigationStrings.stripe_back else PaymentSheetStrings.stripe_paymentsheet_close
                    val editIconTextRes =
                        if (isShowingLinkPay) CommonStrings.stripe_done else CommonStrings.stripe_edit
                    // The edit icon shows only on the two method-list screens, and only while
                    // processing is true. For example, SavedMethodsScreen with processing false
                    // hides it.
                    val isEditIconVisible =
                        (currentViewCode is SavedMethodsScreen || currentViewCode is ManageMethodsScreen) && processing

                    // The third and last arguments are inverted flags, so showing Android Pay
                    // gives false and editing gives false.
                    AddSittingContinuation(
                        backIconRes,
                        backIconDescription,
                        !isShowingAndroidPay,
                        isEditIconVisible,
                        editIconTextRes,
                        !isEditing
                    )
                }
            }
        }

    }
}
