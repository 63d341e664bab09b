package app.modules.features.score.navigation

import androidx.navigation.NavController
import com.valviren.R

/**
 * Leaves the score screens for where they were entered from, while the score display is the
 * current screen; with a token, it is handed back to that screen. Written from ScoreDisplayFragment's calls.
 */
class ShareHelper {
    fun navigateWithToken(navController: NavController, currentDestinationId: Int, token: String) {
        if (navController.currentDestination?.id != currentDestinationId) return
        navController.popBackStack(R.id.score_nav_graph, true)
        navController.currentBackStackEntry?.savedStateHandle?.set(TOKEN, token)
    }

    fun navigateWithoutToken(navController: NavController, currentDestinationId: Int) {
        if (navController.currentDestination?.id == currentDestinationId) navController.popBackStack(R.id.score_nav_graph, true)
    }

    companion object {
        const val TOKEN = "token"
    }
}
