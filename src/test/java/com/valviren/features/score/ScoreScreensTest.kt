/*
 * Launches the app with a signed-up user and navigates into the score graph to check the
 * submission screen and the score display, including after the process is restarted over saved
 * state. Scoring runs off the main thread, so waits use idleUntil on the shown score text or the
 * error group's visibility. Answers are saved through the AssessmentPerformanceRepository before
 * navigating, or left out to reach the error path. Restart tests replace controller with the one
 * startedAgainAfterTheProcessDied returns, and stop then tears that one down.
 */
package com.valviren.features.score

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.score.display.ScoreDisplayFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/** The score graph in the started app: the locked-in answers are submitted, scored on the server, and the score display counts the score up. */
@RunWith(RobolectricTestRunner::class)
class ScoreScreensTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        idle()
        client.stop()
    }

    /**
     * Thirty rounds of a 20 ms sleep and 100 ms of looper time, so each call moves the looper
     * clock by three seconds.
     */
    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    /**
     * A var, because the restart tests replace it and stop must shut down the activity that is
     * current.
     */
    private var controller = launchApp()
    /**
     * Idles the launched app inside the initializer, before the sign-up.
     */
    private val userId = idle().let { client.signUp("score-screen@example.com") }
    private val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    init {
        // Gives the app the signed-up user's id before any test navigates.
        provideUserId(userId)
    }

    @Test
    fun submittedAnswersAreScoredAndTheScoreDisplayShowsTheScore() {
        runBlocking {
            // One of the seed's four questions answered right.
            GlobalContext.get().get<AssessmentPerformanceRepository>().saveAssessmentPerformance(
                false, userId, "sitting-7", AssessmentType.CRELLA72V1, listOf(ValidatedAnswer(true, "item", "q-3", "q-3-a"))
            )
        }
        // Entering the score graph starts the submission of the saved answers.
        host.navController.navigate(R.id.action_to_score_graph)
        // The answers are scored on the server replacement, off the main thread; the score display then shows the score.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ScoreDisplayFragment)?.view?.findViewById<TextView>(R.id.tv_englishscore)?.text?.toString() == "225" }

        assertEquals(R.id.scoreFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment
        assertEquals("225", screen.requireView().findViewById<TextView>(R.id.tv_englishscore)!!.text.toString())
        // A score of 225 is expected to carry the A2 score title.
        assertEquals(app.getString(R.string.score_title_a2), screen.requireView().findViewById<TextView>(R.id.tv_score_title)!!.text.toString())
    }

    @Test
    fun withNoAnswersLockedInTheSubmissionFailsAndOffersARetry() {
        // No answers are saved in this test, so the submission has nothing to send.
        host.navController.navigate(R.id.action_to_score_graph)
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.group_submit_answers_error)?.visibility == View.VISIBLE }

        assertEquals(R.id.submitAnswersFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.group_submit_answers_error)!!.visibility)
        // With the error group shown, the progress indicator is gone.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.progress_submit_answers)!!.visibility)
    }

    /** The submission's screen after a failed submission, the app killed while away and started again over its saved state. */
    @Test
    fun theSubmissionScreenComesBackAfterTheAppWasKilledWhileAway() {
        host.navController.navigate(R.id.action_to_score_graph)
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.group_submit_answers_error)?.visibility == View.VISIBLE }
        // Restarts while the submission error is shown; the returned controller replaces the old
        // one for the rest of the test and for stop.
        controller = controller.startedAgainAfterTheProcessDied()
        idle()

        // The nav host is looked up again on the new activity, since the old host belongs to the
        // destroyed one.
        val again = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.submitAnswersFragment, again.navController.currentDestination?.id)
        // Being attached to the window shows that the restored fragment's view is really
        // displayed, beyond its destination being restored.
        assertEquals(true, again.childFragmentManager.primaryNavigationFragment?.view?.isAttachedToWindow)
    }

    /** The score display, the app killed while away and started again over its saved state, shows the score again. */
    @Test
    fun theScoreDisplayShowsTheScoreAfterTheAppWasKilledWhileAway() {
        // A user stored on the device, whose id the started-again app reads.
        val stored = client.signUpUser("score-again@example.com", UserAttributes())
        // This stored user's id replaces the one set in init, so the saved answers and the restart
        // both belong to this user.
        provideUserId(stored)
        runBlocking {
            GlobalContext.get().get<AssessmentPerformanceRepository>().saveAssessmentPerformance(
                false, stored, "sitting-7", AssessmentType.CRELLA72V1, listOf(ValidatedAnswer(true, "item", "q-3", "q-3-a"))
            )
        }
        host.navController.navigate(R.id.action_to_score_graph)
        // Waits only for the destination, so the restart can come before the score is shown.
        idleUntil { host.navController.currentDestination?.id == R.id.scoreFragment }
        controller = controller.startedAgainAfterTheProcessDied()
        val again = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // On the restarted app the display must reach 225 again from its saved state.
        idleUntil { (again.childFragmentManager.primaryNavigationFragment as? ScoreDisplayFragment)?.view?.findViewById<TextView>(R.id.tv_englishscore)?.text?.toString() == "225" }

        assertEquals(R.id.scoreFragment, again.navController.currentDestination?.id)
        val screen = again.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment
        assertEquals("225", screen.requireView().findViewById<TextView>(R.id.tv_englishscore)!!.text.toString())
    }
}
