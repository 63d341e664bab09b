package velrilia

import androidx.core.view.isVisible
import app.assessment.NavGraphs
import app.assessment.ViewIds
import com.valviren.features.languagetest.velrilia.VelriLiaHostFragment
import kotlinx.coroutines.delay
import views.setAllChildViewsEnabled

/**
 * Re-enables and fades the view in, waits one long animation time, then sets the security flow
 * graph with the start arguments from the host's supplier.
 */
internal suspend fun revealVelriLia(fragment: VelriLiaHostFragment) {
    fragment.requireView().setAllChildViewsEnabled(true)
    fragment.requireView().animate().alpha(1f)
    fragment.requireView().isVisible = true
    // Waits for the fade to finish before setting the graph; config_longAnimTime is in
    // milliseconds, hence the Long conversion.
    delay(fragment.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
    // Throws ClassCastException if nav_host_fragment is missing or not a NavHostFragment.
    val navHostFragment = fragment.childFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
    val navController = navHostFragment.navController
    val targetNavGraph = NavGraphs.security_section_break_flow_nav_graph
    // The host's start arguments for the graph, as the supplier's last kind builds them.
    val startArgs = VelriLiaHostSupplier(fragment, 4)() as android.os.Bundle
    navController.setGraph(navController.navInflater.inflate(targetNavGraph), startArgs)
}
