package routing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Navigates only while [fromId] is the current destination, so a second tap or a late result does
 * not navigate again from a screen that has already gone.
 */
fun Fragment.safeNavigate(fromId: Int, directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.id == fromId) navController.navigate(directions)
}

fun Fragment.safeNavigate(fromId: Int, toId: Int, args: Bundle?, navOptions: NavOptions?) {
    val navController = findNavController()
    if (navController.currentDestination?.id == fromId) navController.navigate(toId, args, navOptions)
}
