package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenViewEvent
import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The language test's screens that name themselves through functions: each sends its screen-view
 * event when it is resumed, as `ScreenTrackingFragment`'s screens do.
 */
abstract class BaseFragment : Fragment() {

    /** The class from which this screen is being created. */
    abstract fun getScreenName(): String

    /** The screen-view event sent when this screen is resumed. */
    abstract fun getScreenViewEvent(): ScreenViewEvent

    override fun onResume() {
        super.onResume()
        logScreenView(getScreenName(), getScreenViewEvent())
    }

    /** Sends a screen-view event of this screen (its states log theirs, as the exam start's do). */
    fun logScreenView(className: String, screenName: ScreenViewEvent) {
        val handler: TestEventHandler = get()
        val event = ExamScreenViewEvent(screenName = screenName, className = className)
        lifecycleScope.launch(Dispatchers.Default) { handler.handle(event) }
    }
}
