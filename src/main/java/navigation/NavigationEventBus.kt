package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.valviren.R
import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragmentDirections
import developeroptions.DeveloperOptionsFlowKey
import developeroptions.DisplayScoringDisplayFlow

/**
 * The developer options' navigator for their sub-dialogs' outcomes (DeveloperOptionsInjector's
 * case 1, DialogProvider's case 0). Its navigation calls are those of the password, scored-sitting and
 * options observers; no file declared it.
 */
class NavigationEventBus {
    /** The accepted password: the options dialog takes the password dialog's place. */
    fun navigateToDeveloperOptions(navController: NavController) {
        navController.navigate(DeveloperOptionsPasswordDialogFragmentDirections.openDeveloperOptionsDialog())
    }

    /** A score display to open: the sitting's, on the main graph's score display. */
    fun navigateToScoreDisplay(navController: NavController, routingInfo: DeveloperOptionsFlowKey) {
        when (routingInfo) {
            is DisplayScoringDisplayFlow -> navController.navigate(R.id.scoreFragment, bundleOf("sittingId" to routingInfo.sittingId))
        }
    }
}
