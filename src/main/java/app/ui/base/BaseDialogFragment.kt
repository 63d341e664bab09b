package app.ui.base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenViewEvent
import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The language test's dialogs: each sends its screen-view event when it is resumed, as the test's
 * screens do (`ScreenTrackingFragment`).
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** The class from which this dialog is being created. */
    abstract val screenName: String

    /** The screen-view event sent when this dialog is resumed. */
    abstract val screenView: ScreenViewEvent

    override fun onResume() {
        super.onResume()
        val handler: TestEventHandler = get()
        val event = ExamScreenViewEvent(screenName = screenView, className = screenName)
        lifecycleScope.launch(Dispatchers.Default) { handler.handle(event) }
    }
}
