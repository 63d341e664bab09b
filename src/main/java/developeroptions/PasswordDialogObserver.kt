/*
 * Renders values for the password dialog. With index 0, ScanLoading shows flipper child 1 and
 * PaymentEvent shows child 0. With any other index, PasswordValidated navigates to the developer
 * options and ItemFlowAdapter dismisses the dialog.
 */
package developeroptions

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragment

internal class PasswordDialogObserver(
    private val dialogFragment: DeveloperOptionsPasswordDialogFragment,
    private val index: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Each index accepts only its listed value types. Any other value throws
        // NoWhenBranchMatchedException, so a new state or event needs its own branch here.
        when (index) {
            // UI state: switches the flipper between its two children
            0 -> when (value) {
                is ScanLoading -> dialogFragment.binding.flipper.displayedChild = 1
                is PaymentEvent -> dialogFragment.binding.flipper.displayedChild = 0
                else -> throw NoWhenBranchMatchedException()
            }
            // One-off events: open the developer options or close the dialog
            else -> when (value) {
                is PasswordValidated -> dialogFragment.navigationEventBus.navigateToDeveloperOptions(
                    dialogFragment.findNavController()
                )
                is ItemFlowAdapter -> dialogFragment.dismiss()
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
