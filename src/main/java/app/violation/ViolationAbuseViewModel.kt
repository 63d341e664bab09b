package app.violation

import androidx.lifecycle.ViewModel
import app.flow.sittings.CancellationReason
import app.template.ExamResultSubmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The violation-abuse cancel dialog's view model: its OK ends the test as cancelled for the time on
 * the violation screen (the reason the compiled click, `DialogActionCallback` case 26, reports).
 */
class ViolationAbuseViewModel(
    private val terminateInteractor: ExamResultSubmitter,
) : ViewModel() {

    fun onOkClicked() {
        // On GlobalScope, as the test's other ends, so the finish completes after the dialog is gone.
        GlobalScope.launch(Dispatchers.IO) {
            terminateInteractor.finishTest(CancellationReason.TEST_CANCELLED_TIME_VIOLATION_SCREEN)
        }
    }
}
