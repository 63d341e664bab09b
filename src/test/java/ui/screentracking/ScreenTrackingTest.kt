/*
 * Checks that screen views and exam events reach FirebaseAnalytics with their names and
 * parameters, through the handler and repository that the application's Koin provides. One
 * fragment subclass of ScreenTrackingFragment and one of FragmentScreenViewHost each fix a screen
 * name and a class name. Showing either in a fresh activity logs an event, and loggedEvents waits
 * for it. The instance's events list is cleared before each test. The last test checks that the
 * repository counts completions separately for each TestVariant.
 */
package ui.screentracking

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.screen.ScreenViewEvent
import app.exam.events.ExamTerminated
import app.exam.events.TestEventHandler
import app.flow.sittings.CancellationReason
import app.flow.sittings.TestVariant
import app.screenview.FragmentScreenViewHost
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenTrackingTest {

    class ExamStartScreen : ScreenTrackingFragment() {
        /**
         * The exam screen logs under TST_SCREEN_VIEW, with this constant's name as
         * screen_view_display_name.
         */
        override val screenName = ScreenViewEvent.SCREEN_VIEW_EXAM_START
        override val className = "ExamStartFragment"
    }

    class RulesScreen : FragmentScreenViewHost() {
        /**
         * The check screen logs under SCREEN_VIEW, with this text as screen_view_name.
         */
        override val screenName = "PFC - Test rules"
        override val className = "RulesFragment"
    }

    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    /** The application has started Koin with its modules (the event handler, the loggers, the repository). */
    @Before
    fun start() {
        // Clearing the shared instance's list keeps events from earlier tests out of the single()
        // checks.
        firebase.events.clear()
    }

    private fun show(fragment: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container gets id 1 so the transaction below can add the fragment to it.
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        // commitNow runs the transaction at once, so the fragment is added before show returns.
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
    }

    /**
     * The events of [name] logged so far, once the background send has landed (a test class before, in this JVM, may
     * still log its own, e.g. ERR_NO_CURRENT_USER from a call its signed-out user left running).
     */
    private fun loggedEvents(name: String): List<Bundle> {
        val deadline = System.currentTimeMillis() + 5000
        // Read under the instance's lock, because the background send adds to the list from
        // another thread.
        fun named() = synchronized(firebase) { firebase.events.filter { it.key == name }.map { it.value } }
        // Polls for up to 5 seconds, draining the main looper and sleeping 10 ms each time, and
        // stops once an event of the name is there.
        while (named().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return named()
    }

    @Test
    fun examScreenViewReachesTheAnalyticsLoggerWithItsName() {
        show(ExamStartScreen())

        val params = loggedEvents("TST_SCREEN_VIEW").single()
        assertEquals("SCREEN_VIEW_EXAM_START", params.getString("screen_view_display_name"))
        assertEquals("ExamStartFragment", params.getString("screen_view_class"))
    }

    @Test
    fun checkScreenViewReachesTheAnalyticsLogger() {
        show(RulesScreen())

        val params = loggedEvents("SCREEN_VIEW").single()
        assertEquals("PFC - Test rules", params.getString("screen_view_name"))
        assertEquals("RulesFragment", params.getString("screen_view_class"))
    }

    @Test
    fun examTerminationIsLoggedWithItsReasonAndLastItem() {
        val handler = org.koin.core.context.GlobalContext.get().get<TestEventHandler>()
        runBlocking {
            // Uses the first TestVariant, sitting id "s1", last item number 4 and a null item
            // UUID, so the UUID key must be absent from the bundle.
            handler.handle(ExamTerminated(CancellationReason.TEST_CANCELLED_SCREENSHOT, TestVariant.values()[0], "s1", 4, null))
        }

        val params = loggedEvents("TST_TERMINATED").single()
        // The reason is logged as the lower-case form of its enum name.
        assertEquals("test_cancelled_screenshot", params.getString("reason"))
        assertEquals(4, params.getInt("last_active_item_number"))
        assertEquals(false, params.containsKey("last_active_item_UUID"))
    }

    @Test
    fun testCompletionsAreCountedPerVariant() {
        val repository = org.koin.core.context.GlobalContext.get().get<AnalyticsRepository>()
        // The first two variants: two increments on the first must give 2 and leave the second at
        // 0.
        val (first, second) = TestVariant.values().take(2)
        runBlocking {
            repository.incrementPreviousTestCompletions(first)
            repository.incrementPreviousTestCompletions(first)
            assertEquals(2, repository.getPreviousTestCompletions(first))
            assertEquals(0, repository.getPreviousTestCompletions(second))
        }
    }
}
