package navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Navigation from a screen that acts only while that screen is the nav controller's current
 * destination, so a second tap or a late event after the screen has moved on does nothing.
 */
object FragmentNavigation {
    @JvmStatic
    fun navigateTo(fragment: Fragment, currentDestinationId: Int, directions: NavDirections) {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == currentDestinationId) navController.navigate(directions)
    }

    /** The same, from [navController] (the form the mic permission screen's click calls). */
    @JvmStatic
    fun navigateTo(navController: NavController, currentDestinationId: Int, directions: NavDirections) {
        if (navController.currentDestination?.id == currentDestinationId) navController.navigate(directions)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateWithAction(fragment: Fragment, currentDestinationId: Int, actionId: Int, args: Bundle? = null) {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == currentDestinationId) navController.navigate(actionId, args)
    }

    @JvmStatic
    fun navigateFromDialog(dialog: DialogFragment, currentDestinationId: Int, directions: NavDirections) =
        navigateTo(dialog, currentDestinationId, directions)
}
