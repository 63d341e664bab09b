/*
 * Draws the room scan from the view model's uiState and turns lifecycle changes and taps into
 * events for handleEvent. ON_START and ON_STOP come through an observer that lives as long as the
 * composition. Scan completion and the unguided time limit come from effects keyed on the current
 * Scanning state. The buttons shown depend only on that state, and exit both sends
 * ExitFlowRequested and pops the screen.
 */
package app.sytarel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.valviren.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tiltmodel.PhaseChange

/**
 * The room scan's screen (no file declared it; TellaNoFragment draws it with its view model): it
 * hands the screen's start and stop to the view model, ends a scan when the tracking completes (with
 * the issue that ended it, if any) or, unguided, when its time is up, and offers what each state
 * allows: scanning again, continuing or leaving, which ends the flow and leaves the scan.
 */
@Composable
internal fun TellaNoContent(viewModel: TellaNoViewModel) {
    val state by viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current
    // Each event is handled in its own coroutine in the view model's scope, so handling is not
    // cancelled when this composable leaves the composition.
    val send: (TellaNoEvent) -> Unit = { event -> viewModel.viewModelScope.launch { viewModel.handleEvent(event) } }
    // The back stack is popped right after the launch, without waiting for handleEvent to finish
    // with ExitFlowRequested.
    val exit = {
        send(ExitFlowRequested)
        view.findNavController().popBackStack()
        Unit
    }
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { owner, event ->
            when (event) {
                Lifecycle.Event.ON_START -> send(LifecycleStarted(owner))
                Lifecycle.Event.ON_STOP -> send(ScreenStopped)
                else -> Unit
            }
        }
        // An observer added while the owner is already started is brought up to its state, so
        // LifecycleStarted is also sent on first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val current = state
    if (current is Scanning) {
        if (current.progress.isComplete) {
            // Keyed on the Scanning value, so each new completed state sends one event. A phase
            // that is not a PhaseChange gives a null issue, which counts as a finished scan.
            LaunchedEffect(current) { send(ScanningAttemptFailed((current.progress.phase as? PhaseChange)?.params)) }
        }
        val timeoutSeconds = current.timeoutSeconds
        if (timeoutSeconds != null) {
            // Keyed on the limit alone, so progress updates don't restart the wait, and leaving
            // Scanning cancels it. A 30-second limit sends EndTimerRequested after 30000 ms.
            LaunchedEffect(timeoutSeconds) {
                delay(timeoutSeconds * 1000L)
                send(EndTimerRequested)
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (current) {
            is Scanning -> LinearProgressIndicator(
                progress = { current.progress.scan.config.progress.toFloat() },
                modifier = Modifier.fillMaxWidth(),
            )
            is AttemptFailed, Guide -> Button(onClick = { send(RetryAttemptRequested) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.room_scan_tracking_error_btn))
            }
            Completed -> Button(onClick = exit, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.room_scan_success_btn))
            }
            else -> Unit
        }
        // Guide shows both the retry button and the exit button.
        if (current is Calibrating || current is Guide || current is Failed) {
            OutlinedButton(onClick = exit, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.room_scan_info_btn_exit))
            }
        }
    }
}
