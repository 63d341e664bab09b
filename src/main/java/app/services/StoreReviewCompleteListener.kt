package app.services

import androidx.lifecycle.viewModelScope
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dashboard.host.StoreReviewCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The in-app review flow's completion listener: [TaskCompleteListener]'s case 3, on its own so that the built
 * `InAppReviewCoroutine` can use it while the merged listener's other cases wait on held classes.
 */
class StoreReviewCompleteListener(val target: DashboardHostFragment) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        val viewModel = target.viewModel
        // Starts the store review coroutine on Dispatchers.Default within the view model's
        // scope, so it ends when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) { StoreReviewCoroutine(viewModel).run() }
    }
}
