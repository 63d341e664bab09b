package dashboard.host

import com.valviren.features.dashboard.host.DashboardHostFragment
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.services.StoreReviewCompleteListener

class InAppReviewCoroutine(
    private val task: Task<*>,
    private val reviewManager: ReviewManager,
    private val fragment: DashboardHostFragment,
) {
    fun run() {
        // A failed task launches nothing and adds no completion listener.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val activity = fragment.requireActivity()
            // Play's flow gives a Task whether or not it is skipped, so the same completion
            // listener runs either way; it completes only when the review dialog reports back.
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)

            flow.addOnCompleteListener(StoreReviewCompleteListener(fragment))
        }
    }
}
