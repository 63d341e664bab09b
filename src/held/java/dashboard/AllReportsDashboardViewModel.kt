package dashboard

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events2.BaseViewState
import com.valviren.mpp.domain.dashboard.interactors.AllReportsDashboardInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class AllReportsDashboardViewModel(
    handle: SavedStateHandle,
    val interactor: AllReportsDashboardInteractor,
): ViewModel() {

    /**
     * Starts as null so filteredState emits nothing until the sittings flow has started.
     */
    val stateFlow: MutableStateFlow<DashboardState?> = MutableStateFlow(null)
    val filteredState = stateFlow.filterNotNull()

    val liveData = MutableLiveData<BaseViewState>()

    init {
        viewModelScope.launch {
            interactor.getSittingsFlow()
                .onStart { stateFlow.emit(DashboardState().apply { isLoading = true }) }
                .onEach { reports ->
                    stateFlow.emit(
                        DashboardState().apply {
                            // Every emission replaces the whole state with a fresh DashboardState
                            // built from the latest reports.
                            sittings = reports.map { report ->
                                SittingDisplay().apply {
                                    externalSittingId = report.externalSittingId
                                    sittingName = report.sittingTestName
                                    score = report.score
                                    // A cast to the nullable TestType; a report type that is not a
                                    // TestType throws here and ends the flow in catch.
                                    testType = report.type as TestType?
                                    isOverallScore = isOverallResults(report.type)
                                    sittingDate = report.sittingDate
                                }
                            }
                            // Totals are summed over every sitting; an empty report list gives
                            // zero for both counts.
                            totalSittings = sittings.sumOf { it.sittingsTotal }
                            completedSittings = sittings.sumOf { it.sittingsCompleted }
                            isReportLoadingError = false
                            isLoading = false
                        }
                    )
                }
                .catch {
                    stateFlow.emit(DashboardState().apply { isReportLoadingError = true })
                }
                .onCompletion {
                    // onCompletion also runs after catch has handled an error, so this message is
                    // logged on failure too.
                    Log.d("AllReportsDashboardViewModel", "onCompletion: completed all forms successfully")
                }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

}
