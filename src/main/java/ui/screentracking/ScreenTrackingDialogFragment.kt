/*
 * Sends a screen-view analytics event each time the dialog resumes. Subclasses supply the event
 * and class name, and the final onResume hands them as an ExamScreenViewEvent to a handler
 * resolved through Koin.
 */
package ui.screentracking

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenViewEvent
import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Provides a common way for all the dialogs to produce an analytics event
 * whenever they are shown on screen
 *
 */
abstract class ScreenTrackingDialogFragment : DialogFragment() {

    /**
     * A null value sends nothing on that resume.
     */
    abstract val screenName: ScreenViewEvent?

    abstract val className: String

    private val eventHandler: TestEventHandler by lazy {
        this@ScreenTrackingDialogFragment.get()
    }

    final override fun onResume() {
        super.onResume()
        screenName?.let { trackScreen(className, it) }
    }

    private fun trackScreen(className: String, screen: ScreenViewEvent) {
        // Runs off the main thread and is cancelled if the dialog's lifecycle is destroyed first.
        lifecycleScope.launch(Dispatchers.Default) {
            val examEvent = ExamScreenViewEvent(screenName = screen, className = className)
            eventHandler.handle(examEvent)
        }
    }
}
