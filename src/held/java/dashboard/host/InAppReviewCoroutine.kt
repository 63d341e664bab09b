package dashboard.host

import android.content.Intent
import android.os.Handler
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import reviewclient.TensorAudioBuffer
import reviewflow.ReviewResultReceiver
import reviewflow.ReviewToken
import reviewflow.ReviewTokenData
import app.services.TaskCompleteListener

class InAppReviewCoroutine(
    private val task: Task<*>,
    private val reviewManager: TensorAudioBuffer,
    private val fragment: DashboardHostFragment,
) {
    fun run() {
        // A failed task launches nothing and adds no completion listener.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewToken
            val activity = fragment.requireActivity()
            // Both branches give a Task, so the same completion listener runs whether or not the
            // flow is skipped.
            val flow: Task<Void?> = if ((reviewInfo as ReviewTokenData).skipFlow) {
                // Nothing to launch; hand back an already completed flow
                Tasks.forResult(null)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)

                intent.putExtra(
                    "confirmation_intent",
                    reviewInfo.confirmationIntent,
                )
                intent.putExtra(
                    "window_flags",
                    activity.window.decorView.windowSystemUiVisibility,
                )
                // The wrapper activity reports back through the receiver, which completes this
                // source and so the returned task.
                val tcs = TaskCompletionSource<Void?>()
                intent.putExtra(
                    "result_receiver",
                    ReviewResultReceiver(reviewManager.handler as Handler, tcs),
                )

                // The task is returned straight after the start call; it completes only when the
                // receiver reports back.
                activity.startActivity(intent)
                tcs.task
            }

            flow.addOnCompleteListener(TaskCompleteListener(fragment, 3))
        }
    }
}
