package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The nav controller of the host that a screen sits in. */
object NavigationHelper {
    @JvmStatic
    fun navController(fragment: Fragment): NavController = fragment.findNavController()
}
