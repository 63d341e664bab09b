package canceltest

import app.belvaza.BelvaZaViewModel
import app.flow.sittings.CancellationReason
import app.template.ExamResultSubmitter
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository

/**
 * The camera-disabled dialog's view model: its OK ends the test as cancelled for the turned-off camera.
 */
class CameraDisabledCancelTestViewModel(
    terminateInteractor: ExamResultSubmitter,
    performanceRepository: PerformanceRepository,
) : BelvaZaViewModel(terminateInteractor, performanceRepository) {

    fun onOkClicked() = terminateTest(CancellationReason.TEST_CANCELLED_DISABLED_CAMERA)
}
