package navgraph

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptions
import com.valviren.coreui.NavigationContainerActivity

/**
 * One feature's navigation graph, nested in the app's graph; the navigators enter a feature through
 * it.
 */
open class FeatureNavGraph(val appContext: Context, val navGraphId: NavGraphId) {

    val graphId: Int
        get() = appContext.resources.getIdentifier(navGraphId.name, navGraphId.tag, navGraphId.packageName)

    /**
     * Enters the graph from [currentDestinationId], the destination the caller saw as current; once
     * the controller has moved on from it, the call does nothing, so one event never navigates twice.
     * A nested controller's caller may name the destination that hosts it (the dashboard's home names
     * the dashboard host): the graph is then entered from the activity's controller, where it is current,
     * when the activity's graph holds it; so is a graph that the nested controller's graph does not hold (the home's
     * lead details, entered from the home itself).
     */
    fun navigate(
        navController: NavController,
        currentDestinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        val here = navController.currentDestination?.id == currentDestinationId
        val controller = if (here && navController.currentDestination?.parent?.findNode(graphId) != null) navController
            else (navController.context as? NavigationContainerActivity)?.navController
                ?.takeIf { it.graph.findNode(graphId) != null } ?: return
        if (!here && controller.currentDestination?.id != currentDestinationId) return
        // A nested controller stays where it was: the activity's has moved on once it shows the graph (a second tap).
        if (controller !== navController && controller.currentDestination?.hierarchy?.any { it.id == graphId } == true) return
        controller.navigate(graphId, args, navOptions)
    }
}
