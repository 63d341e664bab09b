/*
 * Receives one completed Task and passes it to the handler chosen by selector. target is cast to
 * whatever type that branch needs. A target that does not match its selector throws
 * ClassCastException.
 */
package app.services

import android.content.Intent
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.text.TextRecognizer
import com.ixsafen.android.sdk.capture.detector.mrz.MRZDetectorGoogle
import handlers.GridSpacingDecoration
import handlers.IntentCallbacks
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt

class TaskCompleteListener(val target: Any, val selector: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (selector) {
            // The task is cast to the installation-token result type that
            // InstallationTokenListener expects.
            0 -> InstallationTokenListener(target as RemoteConfigRepository).onComplete(task as Task<com.google.firebase.installations.InstallationTokenResult>)

            1 -> MRZDetectorGoogle.c(target as TextRecognizer, task)

            2 -> TasksKt.b(target as CompletableDeferred<Any?>, task)

            3 -> StoreReviewCompleteListener(target as DashboardHostFragment).onComplete(task as Task<Void?>)

            // This branch ignores the task and passes only the Intent.
            4 -> IntentCallbacks.onTaskComplete(target as Intent)

            // trySetResult does not throw if the source has already completed.
            5 -> (target as GridSpacingDecoration).completionSource.trySetResult(null)

            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}
