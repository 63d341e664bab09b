/*
 * Clears the view model's state to the empty state and runs the interactor's logout on the default
 * dispatcher. It then publishes a refresh event on success or a logout error event on error.
 */
package dashboard

import app.events2.LogoutErrorEvent
import app.events2.RefreshEvent
import com.valviren.mpp.domain.core.models.ResultWrapper
import app.livedata.publish
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResultEmitter(private val viewModel: AllReportsDashboardViewModel) {

    suspend fun run() {
        viewModel.stateFlow.emit(EmptyState.INSTANCE)
        val result = withContext(Dispatchers.Default) {
            viewModel.interactor.logout()
        }
        viewModel.liveData.publish(when (result) {
            is ResultWrapper.Success -> RefreshEvent
            is ResultWrapper.Error -> LogoutErrorEvent
        })
    }
}
