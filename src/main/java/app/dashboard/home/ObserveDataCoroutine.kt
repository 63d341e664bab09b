/*
 * Runs the home card pipeline in viewModelScope on Dispatchers.Default: start emits EmptyReceiver,
 * each HomeCardsFlow list becomes ReadyState, and an error becomes EmptyCollector. Because catch
 * comes before onEach, it handles only upstream failures, and the suspending stateIn waits for the
 * first value.
 */
package app.dashboard.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.catch

internal suspend fun DashboardViewModel.observeDataCoroutine() {
    HomeCardsFlow(interactor.getDataFlow().onStart {
        emitInitialStateCoroutine()
    }, this).catch { error ->
        errorLogCoroutine(error)
    }.onEach { newData ->
        listUpdateCoroutine(newData)
    }
            .onCompletion { }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope)
            .launchIn(viewModelScope)
}
