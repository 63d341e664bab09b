/*
 * Runs one dashboard load. It first pushes FetchCertificateContinuation into the view model's
 * result, then runs the view model's logoutCoroutine on the Default dispatcher and turns its
 * outcome into a navigation event.
 */
package app.dashboard.home

import app.events2.LogoutErrorEvent
import app.events2.RefreshEvent
import app.livedata.publish
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadDataCoroutine(viewModel: DashboardViewModel) {
    viewModel.mutableResult.emit(FetchCertificateContinuation)

    // Awaiting right after async keeps the caller suspended until the work finishes, so only the
    // dispatcher changes.
    val deferredResult = async(Dispatchers.Default) {
        return@async fetchDashboardData(viewModel)
    }

    val result = deferredResult.await()

    // An error publishes LogoutErrorEvent and a success publishes RefreshEvent. Nothing beyond the
    // first marker is emitted into the result here.
    val event = when (result) {
        is ResultWrapper.Error -> LogoutErrorEvent
        is ResultWrapper.Success -> RefreshEvent
    }
    viewModel.navigationEvent.publish(event)
}

// fetchDashboardData, which no file declares: the view model's logout (logoutCoroutine), whose result picks the event.
private suspend fun fetchDashboardData(viewModel: DashboardViewModel) = viewModel.logoutCoroutine()
