/*
 * Draws the screen for the current ScanState, centered in a full-size box, and turns each screen's
 * buttons into ScanningAttemptAction values sent to onAction, some paired with onRetry or
 * onFinish. Error, failure, loading, saving and positioning states each get their own screen, and
 * a ScanningAttemptState draws nothing inside the box.
 */
package app.sytarel.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun TellaNoContent(
    state: ScanState,
    modifier: Modifier,
    onAction: (ScanningAttemptAction) -> Unit,
    onRetry: () -> Unit,
    onFinish: () -> Unit,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            is ErrorState -> ErrorScreen(
                null,
                {
                    // The error screen's first button holds REQUEST_CALIBRATION until the
                    // lifecycle is at least resumed, so a tap while paused is delivered only after
                    // resume; onFinish runs after that block returns, in the same coroutine.
                    scope.launch {
                        lifecycleOwner.lifecycle.withResumed {
                            onAction(ScanningAttemptAction.ACTION.REQUEST_CALIBRATION)
                        }
                        onFinish()
                    }
                },
                {
                    // The second button calls onRetry before sending CLOSE, so the retry runs
                    // first.
                    onRetry()
                    onAction(ScanningAttemptAction.ACTION.CLOSE)
                },
            )
            is FailedScanningAttemptState -> TellaNoFailedScreen(
                state.reason,
                null,
                onRetry = { onAction(ScanningAttemptAction.ACTION.REQUEST_CALIBRATION) },
                onBack = { onAction(ScanningAttemptAction.ACTION.CLOSE) },
            )
            is LoadingState -> LoadingScreen(null, null)
            is CertificateStoreViewModel -> ScanningAttemptScreen(
                null,
                onRequestCalibration = {
                    onRetry()
                    onAction(ScanningAttemptAction.ACTION.REQUEST_CALIBRATION)
                },
            )
            is SavingState -> LoadingScreen(null, stringResource(R.string.room_scan_saving_result))
            is PositioningDevice -> PositioningDeviceScreen(null, state.cameraView, onAction)
            is ScanningAttemptState -> {}
        }
    }
}
