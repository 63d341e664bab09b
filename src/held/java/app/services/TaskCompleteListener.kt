package app.services

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.text.TextRecognizer
import com.ixsafen.android.sdk.capture.detector.mrz.MRZDetectorGoogle
import dashboard.host.StoreReviewCoroutine
import handlers.GridSpacingDecoration
import handlers.IntentCallbacks
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt

/**
 * One listener shared by several tasks; selector picks which completion handler runs, and target
 * must be the type that branch casts to.
 */
class TaskCompleteListener(val target: Any, val selector: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (selector) {
            0 -> InstallationTokenListener(target as RemoteConfigRepository).onComplete(task as Task<com.google.firebase.installations.InstallationTokenResult>)

            1 -> MRZDetectorGoogle.c(target as TextRecognizer, task)

            2 -> TasksKt.b(target as CompletableDeferred<Any?>, task)

            3 -> {
                val viewModel = (target as DashboardHostFragment).viewModel
                // Starts the store review coroutine on Dispatchers.Default within the view model's
                // scope, so it ends when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Default, block = StoreReviewCoroutine(viewModel, null))
            }

            4 -> IntentCallbacks.onTaskComplete(target as Intent)

            // The result is set with trySetResult, so a source that is already complete is left as
            // it is.
            5 -> (target as GridSpacingDecoration).completionSource.trySetResult(null)

            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}
