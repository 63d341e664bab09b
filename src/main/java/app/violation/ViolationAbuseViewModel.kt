package app.violation

import app.belvaza.BelvaZaViewModel
import app.flow.sittings.CancellationReason
import app.template.ExamResultSubmitter
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository

/**
 * The violation-abuse cancel dialog's view model: its OK ends the test as cancelled for the time on
 * the violation screen (the reason the compiled click, `DialogActionCallback` case 26, reports).
 */
class ViolationAbuseViewModel(
    terminateInteractor: ExamResultSubmitter,
    performanceRepository: PerformanceRepository,
) : BelvaZaViewModel(terminateInteractor, performanceRepository) {

    fun onOkClicked() = terminateTest(CancellationReason.TEST_CANCELLED_TIME_VIOLATION_SCREEN)
}
