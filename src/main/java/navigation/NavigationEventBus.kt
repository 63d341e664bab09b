package navigation

import androidx.navigation.NavController
import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragmentDirections

/**
 * The developer options' navigator for their sub-dialogs' outcomes (DeveloperOptionsInjector's
 * case 1, DialogProvider's case 0). Its navigation calls are those of the password and scored-sitting
 * observers; no file declared it.
 */
class NavigationEventBus {
    /** The accepted password: the options dialog takes the password dialog's place. */
    fun navigateToDeveloperOptions(navController: NavController) {
        navController.navigate(DeveloperOptionsPasswordDialogFragmentDirections.openDeveloperOptionsDialog())
    }
}
