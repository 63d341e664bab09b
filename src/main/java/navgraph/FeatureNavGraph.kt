package navgraph

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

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
     */
    fun navigate(
        navController: NavController,
        currentDestinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        if (navController.currentDestination?.id != currentDestinationId) return
        navController.navigate(graphId, args, navOptions)
    }
}
