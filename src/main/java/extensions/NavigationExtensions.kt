package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import navigation.FragmentNavigation

/**
 * Goes on by [directions] only while [currentDestinationId] is the current destination (no file declared it; the
 * security mode picker's observer calls it): `FragmentNavigation.navigateTo` as an extension of the screen.
 */
fun Fragment.navigateFrom(currentDestinationId: Int, directions: NavDirections) =
    FragmentNavigation.navigateTo(this, currentDestinationId, directions)
