/*
 * Builds the scan screen and the helpers that start scanning. ScanScreen keeps three flags across
 * recompositions: recordingPermission switches between the exit dialog and the content, while
 * canRecordVideo and videoContext feed the lifecycle handler, the effects and the scan start.
 * submitRequest and startSurfaceScan launch work on the view model's scope, so that work is tied
 * to the view model rather than to this composition.
 */
package app.sytarel.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.sytarel.actions.DialogActions
import app.sytarel.dialog.ExitScanDialog
import app.sytarel.lifecycle.LifecycleEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ScanScreen(exitTellaNo: () -> Unit, scanViewModel: TellaNoViewModel) {
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val scanState = scanViewModel.scanState.collectAsState()
    val recordingPermission = remember { mutableStateOf(false) }
    val canRecordVideo = remember { mutableStateOf(false) }
    val videoContext = remember { mutableStateOf<Any?>(null) }

    // Recreated only when the view model, lifecycle owner or scope changes; the flag states are
    // remembered without keys and stay the same objects.
    val lifecycleHandler = remember(scanViewModel, lifecycleOwner, coroutineScope) {
        LifecycleEventHandler(scanViewModel, lifecycleOwner, coroutineScope, canRecordVideo, videoContext, recordingPermission)
    }
    LifecycleEffect(lifecycleOwner, lifecycleHandler)

    val scanEffect = remember(scanViewModel) { ScanEffect(canRecordVideo, videoContext, scanViewModel) }
    // Keyed on both values, so the effect restarts whenever the provider or the record flag
    // changes.
    LaunchedEffect(videoContext.value, canRecordVideo.value, scanEffect)
    val screenSetupEffect = remember(scanViewModel) {
        ScreenSetupEffect(recordingPermission, canRecordVideo, scanViewModel)
    }
    // The Unit key runs the setup effect once each time the screen enters composition.
    LaunchedEffect(Unit, screenSetupEffect)

    Box(
        modifier = Modifier.fillMaxSize().background(k1.r_2.b, RectangleShape),
        contentAlignment = e1.a_2.a,
    ) {
        // The surface is dropped once the scan state reaches ScanFinished; its updater writes the
        // provider into videoContext.
        if (scanState.value !is ScanFinished) {
            val onSurfaceProvider = remember { StateUpdater(videoContext, 0) }
            com.bumptech.glide.d_2.f(
                Modifier.fillMaxSize().background(k1.r_2.e, RectangleShape),
                onSurfaceProvider
            )
        }
        if (recordingPermission.value) {
            val onExit = remember(scanViewModel, exitTellaNo) { DialogActions(exitTellaNo, scanViewModel, 12) }
            val onDismiss = remember(scanViewModel) { DialogActions(recordingPermission, scanViewModel, false, 13) }
            ExitScanDialog(scanViewModel, onExit, onDismiss)
        }
        // Fades the content out while the exit dialog is shown and back in once the flag clears.
        AnimatedVisibility(
            visible = !recordingPermission.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ScanContent(lifecycleOwner, scanViewModel, exitTellaNo, scanState, canRecordVideo, videoContext)
                .Content(this)
        }
    }
}

fun submitRequest(scanViewModel: TellaNoViewModel, event: TellaNoEvent) {
    // Launching on viewModelScope keeps the event handling alive after this composable leaves
    // composition.
    scanViewModel.viewModelScope.launch(block = ScanRequestJob(scanViewModel, event))
}

fun startSurfaceScan(
    canRecordVideo: MutableState<Boolean>,
    videoContext: MutableState<Any?>,
    scanViewModel: TellaNoViewModel) {
    // Nothing starts without permission to record; with permission, a null provider throws
    // IllegalStateException instead of launching.
    if (!canRecordVideo.value) return
    val provider =
        videoContext.value ?: error("Surface provider is null")

    // Runs the scan job on Dispatchers.Default, off the main thread.
    scanViewModel.viewModelScope.launch(Dispatchers.Default, block = SurfaceScanJob(scanViewModel, provider))
}
