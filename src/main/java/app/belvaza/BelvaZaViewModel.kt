package app.belvaza

import androidx.lifecycle.ViewModel
import app.exam.model.ExamErrorType
import app.flow.sittings.CancellationReason
import app.template.ExamResultSubmitter
import com.valviren.mpp.domain.analytics.models.PerformanceTag
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BelvaZaViewModel(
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

    /**
     * Ends the test for the error that stopped it, with the reason the error stands for: the
     * microphone turned off, or the user choosing to cancel after leaving the app.
     */
    fun finishExamWithError(errorType: ExamErrorType) {
        terminateTest(
            when (errorType) {
                ExamErrorType.REQUIRED_PERMISSION_MIC_DISABLED -> CancellationReason.TEST_CANCELED_DISABLED_MICROPHONE
                ExamErrorType.CANCELED_OUT_OF_APP_CLICK_YES -> CancellationReason.USER_ABANDONED_TIME_OUT_OF_APP_PENALTY
                else -> throw IllegalArgumentException("$errorType does not end the test")
            }
        )
    }
}
