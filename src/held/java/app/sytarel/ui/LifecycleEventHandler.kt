/*
 * Reacts to lifecycle events as a function object. On start, it submits a fresh-initialisation
 * request carrying the owner and scope, then starts the surface scan with the start and stop
 * flags. On stop, it clears the scanning flag and submits a scan-ended request. All other events
 * are ignored.
 */
package app.sytarel.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.state.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LifecycleEventHandler(
    private val viewModel: TellaNoViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val startFlag: StateHolder<Boolean>,
    private val stopFlag: StateHolder<Boolean>,
    private val scanningFlag: StateHolder<Boolean>
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    
    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
             Lifecycle.Event.ON_START -> {
                 GlobalScope.launch(Dispatchers.Default) {
                 }
                 viewModel.submitRequest(OnFreshInitialisation(lifecycleOwner = lifecycleOwner, scope = scope))
                 startSurfaceScan(startFlag, stopFlag, viewModel)
            }
            else -> {
                // ON_STOP is the only non-start event handled; create, resume, pause and destroy
                // fall through untouched.
                if (event == Lifecycle.Event.ON_STOP) {
                     GlobalScope.launch(Dispatchers.Default) {
                     }
                     // The flag is cleared before OnScanEnded is submitted, so anything reading it
                     // while handling that request already sees scanning off.
                     scanningFlag.value = false
                     viewModel.submitRequest(OnScanEnded)
                }
            }
        }
    }
}
