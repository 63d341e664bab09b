package app.belvaza

import androidx.lifecycle.ViewModel
import app.flow.sittings.CancellationReason
import app.template.ExamResultSubmitter
import com.valviren.mpp.domain.analytics.models.PerformanceTag
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BelvaZaViewModel(
    private val terminateInteractor: ExamResultSubmitter,
    private val performanceRepository: PerformanceRepository,
) : ViewModel() {

    fun terminateTest(testTerminatedReason: CancellationReason) {

        // Runs on GlobalScope, so the finish call still completes after this ViewModel is cleared
        // and its viewModelScope cancelled.
        GlobalScope.launch(Dispatchers.IO) {
            terminateInteractor.finishTest(testTerminatedReason)
            // Monitoring stops only after finishTest returns; if finishTest throws, this line
            // never runs.
            performanceRepository.stopMonitoring(PerformanceTag.PROFILING_TST_START_TO_TST_END)
        }
    }
}
