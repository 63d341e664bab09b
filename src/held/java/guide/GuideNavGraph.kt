/*
 * Registers the guide's nested navigation graph, linking each GuideRoute to its page composable.
 * The start page moves forward by navigating to a route's string, and every other page goes back
 * by popping the back stack. Closing from the start page runs in the shared coroutine scope so
 * that the sheet state is hidden first. Finishing and the technical-issues retry both call the
 * same onFinish callback.
 */
package guide

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sytarel.ui.TellaNoViewModel

fun NavGraphBuilder.guideGraph(
    viewModel: TellaNoViewModel,
    navController: NavHostController,
    scope: CoroutineScope,
    guideUiState: GuideUiState,
    onClose: () -> Unit,
    onFinish: () -> Unit
) {
    // The nested graph is registered under "guide" and opens on START. Every transition is None,
    // so pages swap without animation in both directions.
    navigation(
        startDestination = GuideRoute.START.route,
        route = "guide",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        composable(GuideRoute.START) {
            GuideStartPage(
                onNavigate = { route: GuideRoute -> navController.navigate(route.route) },
                // Hide the sheet before closing the guide
                onClose = {
                    scope.launch {
                        guideUiState.hide()
                        onClose()
                    }
                },
                onFinish = onFinish
            )
        }

        composable(GuideRoute.HOW_TO_SCAN) {
            HowToScanPage(
                onBack = { navController.popBackStack() }
            )
        }

        composable(GuideRoute.GOOD_SCAN) {
            GoodScanPage(
                onBack = { navController.popBackStack() }
            )
        }

        composable(GuideRoute.TECHNICAL_ISSUES) {
            TechnicalIssuesContent(
                isRetryAvailable = viewModel.isRetryAvailable.value,
                onBack = { navController.popBackStack() },
                onRetry = onFinish
            )
        }

        composable(GuideRoute.SCAN_END_GOAL) {
            ScanEndGoalPage(
                onBack = { navController.popBackStack() }
            )
        }
    }
}
