/*
 * Drives the profiling activity under Robolectric against a signed-in client, choosing the
 * beginner level and then a motivation option, and checks where that choice ends up. Every test
 * goes through chooseMotivation, which clicks the expand and beginner buttons with a looper idle
 * after each, then clicks the option on the motivation fragment the nav host now shows. Results
 * are read from the Koin-registered UserRepository, the fragment's view model event and state,
 * Crashlytics logs, or the error dialog found by its tag. The client is stopped after each test.
 */
package com.valviren.features.profiling

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.data.ExamFlowEvent
import app.data.ProfilingIdleState
import app.data.ProfilingSuccessState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valviren.R
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.SignedInClient
import java.time.Duration

/** The profiling flow in its activity: a chosen level opens the motivation screen, whose choice is sent for the user. */
@RunWith(RobolectricTestRunner::class)
class ProfilingMotivationFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own client, which stop ends
     * afterwards.
     */
    private val client = SignedInClient()
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun stop() = client.stop()

    /** Opens the profiling activity, chooses a level and then the motivation behind [optionId]. */
    private fun chooseMotivation(optionId: Int): ProfilingMotivationFragment {
        val activity = Robolectric.buildActivity(ProfilingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The expand button must be clicked first: the beginner button is not in the view until
        // the level list is expanded.
        host.requireView().requireViewById<View>(R.id.profiling_level_expand_button).performClick()
        looper.idle()
        host.requireView().requireViewById<View>(R.id.profiling_level_button_beginner).performClick()
        looper.idle()
        // After the level click the host's primary navigation fragment is the motivation screen;
        // the cast fails if that navigation did not happen.
        val screen = host.childFragmentManager.primaryNavigationFragment as ProfilingMotivationFragment
        // The option click is left unidled; callers wait with idleUntil or waitFor for the sending
        // to run.
        screen.requireView().requireViewById<View>(optionId).performClick()
        return screen
    }

    /** Lets the sending run on the server while the main looper's clock moves on by [millis]. */
    private fun waitFor(millis: Long) = repeat((millis / 100).toInt()) {
        Thread.sleep(50)
        looper.idleFor(Duration.ofMillis(100))
    }

    @Test
    fun `a chosen level opens the motivation screen and a chosen motivation is kept on the user and ends the profiling`() {
        client.signUpUser("user@example.com", UserAttributes())
        val users = GlobalContext.get().get<UserRepository>()
        val screen = chooseMotivation(R.id.option_three_button)
        // The user is read only once the activity is finishing, so the update has been sent by
        // then.
        idleUntil { screen.requireActivity().isFinishing }

        assertEquals(Motivation.JOB, runBlocking { users.getUser().getOrThrow().profilingMotivation })
        assertEquals(ExamFlowEvent.NAVIGATE_NEXT, screen.getViewModel().event.value!!.content)
        // The coordinator ends the profiling: its activity finishes, back to the dashboard's lead offers.
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun `the profiling's end reports that its feature could not be uninstalled`() {
        client.signUpUser("uninstall@example.com", UserAttributes())
        // Chooses the third option, waits for the activity to finish and asserts that it did
        // before the reports are read.
        assertTrue(chooseMotivation(R.id.option_three_button).also { idleUntil { it.requireActivity().isFinishing } }.requireActivity().isFinishing)

        // The device has no Play Store, so the feature's deferred uninstall fails; the failure is reported.
        val crashes = FirebaseCrashlytics.getInstance()
        assertEquals(listOf("Error uninstalling profiling"), crashes.logs)
        assertEquals("SplitInstallException", crashes.exceptions.single().cause!!.javaClass.simpleName)
    }

    @Test
    fun `a profiling opened again after one ended sends its motivation too`() {
        client.signUpUser("again@example.com", UserAttributes())
        val users = GlobalContext.get().get<UserRepository>()
        val first = chooseMotivation(R.id.option_three_button)
        idleUntil { first.requireActivity().isFinishing }
        // The first profiling's end unloads the feature's definitions; the profiling opened again has them.
        val screen = chooseMotivation(R.id.option_one_button)
        idleUntil { screen.requireActivity().isFinishing }

        // The second run's first option replaces the first run's JOB with IELTS_STUDY, so the
        // value shows that the second sending took effect.
        assertEquals(Motivation.IELTS_STUDY, runBlocking { users.getUser().getOrThrow().profilingMotivation })
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun `with no user the sending shows for its minimum time and then reports the error`() {
        // No user is signed up in this test, so the sending has no user to update.
        val viewModel = chooseMotivation(R.id.option_one_button).getViewModel()
        // After one second of looper time the view model is still in its success state and has
        // sent no event.
        waitFor(1000)
        assertSame(ProfilingSuccessState, viewModel._viewState.value)
        assertEquals(null, viewModel.event.value)

        // Another 1.5 seconds, 2.5 in all, brings the error event, and the state returns to idle.
        waitFor(1500)
        assertEquals(ExamFlowEvent.NAVIGATE_ERROR, viewModel.event.value!!.content)
        assertSame(ProfilingIdleState, viewModel._viewState.value)
    }

    @Test
    fun `a motivation that the server refuses shows the error dialog and the profiling stays`() {
        client.signUpUser("refused@example.com", UserAttributes())
        // The server refuses PUT /user with a 500, so the motivation update fails.
        client.server.refusals["PUT /user"] = AppServer.ApiException(500, "Unavailable")
        val activity = chooseMotivation(R.id.option_three_button).requireActivity()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) != null }

        val dialog = activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        assertEquals("Your answer could not be saved", dialog.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // After the failed update the activity stays open.
        assertFalse(activity.isFinishing)
    }
}
