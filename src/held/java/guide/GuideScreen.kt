/*
 * Shows the guide as a modal bottom sheet that holds a NavHost. The host's start destination is
 * the nested "guide" graph built by guideGraph, so the sheet opens on the guide's START page.
 */
package guide

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlinx.coroutines.CoroutineScope
import app.sytarel.ui.TellaNoViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuideScreen(
    navController: NavHostController,
    viewModel: TellaNoViewModel,
    scope: CoroutineScope,
    guideUIState: GuideUiState,
    onClose: () -> Unit,
    onFinish: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onClose
    ) {
        NavHost(
            navController = navController,
            startDestination = "guide",
            modifier = Modifier.fillMaxWidth().navigationBarsPadding()
        ) {
            // The graph gets this same navController, so its navigate and popBackStack calls act
            // on this host.
            guideGraph(
                viewModel = viewModel,
                navController = navController,
                scope = scope,
                guideUiState = guideUIState,
                onClose = onClose,
                onFinish = onFinish
            )
        }
    }

}
