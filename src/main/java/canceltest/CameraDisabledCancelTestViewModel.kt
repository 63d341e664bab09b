package canceltest

import androidx.lifecycle.ViewModel
import app.flow.sittings.CancellationReason
import app.template.ExamResultSubmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The camera-disabled dialog's view model: its OK ends the test as cancelled for the turned-off camera.
 */
class CameraDisabledCancelTestViewModel(
    private val terminateInteractor: ExamResultSubmitter,
) : ViewModel() {

    fun onOkClicked() {
        // On GlobalScope, as the test's other ends, so the finish completes after the dialog is gone.
        GlobalScope.launch(Dispatchers.IO) {
            terminateInteractor.finishTest(CancellationReason.TEST_CANCELLED_DISABLED_CAMERA)
        }
    }
}
