/*
 * Adapts one lifecycle observer to four kinds of target chosen by kind: a continuation that is
 * resumed on start, a scope that is closed on destroy, a payment flow controller whose windows and
 * launchers are released on destroy, and a payment status view model that starts polling on start
 * and stops it on stop. Kinds 0, 1 and 2 do nothing on stop, and no kind does anything on pause.
 */
package app.lifecycle2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.payment.status.PaymentStatusViewModel
import app.payment.status.PollStatusTask
import app.payment8.PaymentFlowController
import app.ui.preflight.ProviderLambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import scoping.Scope

@Suppress("Unused")
class LifecycleCallbacks(val target: Any, val kind: Int) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            // The waiting coroutine is resumed with Unit when the owner reaches the started state.
            1 -> {
                (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }
            0, 2 -> super.onStart(owner)
            else -> {
                val viewModel = target as PaymentStatusViewModel
                // Each start launches a new PollStatusTask in the view model's scope on its
                // dispatcher.
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = PollStatusTask(viewModel, null))
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0,1,2 -> {}
            else -> {
                with ((target as PaymentStatusViewModel).poller) {
                    // The job is set to null after cancel, so a second stop finds no job and does
                    // nothing.
                    pollJob?.cancel()
                    pollJob = null
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            1 -> {}
            0 -> {
                val scope = target as Scope
                val closeTask = ProviderLambda(scope, 16)
                // The close task runs while holding the scope's monitor.
                synchronized(scope) {
                    closeTask.invoke()
                }
            }
            2 -> {
                val consume = target as PaymentFlowController
                with(consume.callbackRegistry) {
                    // Release all registered listeners from windows
                    windows.forEach { it.release() }
                    // Unregister the result launchers
                    resultLauncherAutoFill?.unregister()
                    // Both launchers are unregistered before their references are dropped, so a
                    // later destroy finds them null and skips them.
                    resultLauncherAutoHint?.unregister()
                    resultLauncherAutoFill = null
                    resultLauncherAutoHint = null
                }
            }
            else -> {}
        }
    }

    // No-op lifecycle hooks, never called
    private fun skipCreate(owner: LifecycleOwner) {

    }

    private fun skipStart(owner: LifecycleOwner) {

    }

    private fun skipResume(owner: LifecycleOwner) {

    }

    private fun skipPause(owner: LifecycleOwner) {

    }

    private fun skipStop(owner: LifecycleOwner) {

    }

    private fun skipDestroy(owner: LifecycleOwner) {

    }

    private fun skipAttach(owner: LifecycleOwner) {

    }

    private fun skipDetach(owner: LifecycleOwner) {

    }

    private fun skipRestart(owner: LifecycleOwner) {

    }
}
