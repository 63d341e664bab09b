package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The nav controller of the host that a screen sits in; also the base that the connect screen's input
 * states (its parcels, ConnectState's inputState) name under this name.
 */
abstract class NavigationHelper {
    companion object {
        @JvmStatic
        fun navController(fragment: Fragment): NavController = fragment.findNavController()
    }
}
