/*
 * Launches the app, signs up a user and stores one validated answer for it through the
 * AssessmentPerformanceRepository, then opens the resend-answers dialog on the nav host. Property
 * initializers and the two init blocks run in the order written, so the answers are saved and the
 * current destination is kept as opener before the dialog is navigated to. Tests press dialog
 * buttons found by their label text, then check the destination and whether the repository still
 * returns the saved performance.
 */
package com.valviren.features.score

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/** The prompt for answers kept on the device: resending enters the score graph, which scores them; deleting removes them. */
@RunWith(RobolectricTestRunner::class)
class ResendAnswersDialogsTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        idle()
        client.stop()
    }

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    private val controller = launchApp()
    /**
     * Idles the started app inside the initializer, before the sign-up, so the launch settles
     * first.
     */
    private val userId = idle().let { client.signUp("resend-answers@example.com") }
    private val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * A getter, so each use fetches the repository from Koin again.
     */
    private val performances get() = GlobalContext.get().get<AssessmentPerformanceRepository>()

    init {
        provideUserId(userId)
        runBlocking {
            performances.saveAssessmentPerformance(
                false, userId, "sitting-8", AssessmentType.CRELLA72V1, listOf(ValidatedAnswer(true, "item", "q-3", "q-3-a"))
            )
        }
    }

    /**
     * Read before the dialog opens, so the deleting test can check that navigation returns to this
     * destination.
     */
    private val opener = host.navController.currentDestination?.id

    init {
        host.navController.navigate(R.id.resendAnswersDialogFragment)
        idle()
    }

    private fun click(label: Int) {
        // Takes the last DialogFragment among the host's children, so once the resend dialog leads
        // on to the delete dialog, the one added later is pressed.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val found = ArrayList<View>()
        dialog.requireView().findViewsWithText(found, app.getString(label), View.FIND_VIEWS_WITH_TEXT)
        // single fails if no button, or more than one, carries the label's text.
        found.filterIsInstance<Button>().single().performClick()
        idle()
    }

    @Test
    fun resendingScoresTheKeptAnswersAndNoLongerKeepsThem() {
        assertEquals(R.id.resendAnswersDialogFragment, host.navController.currentDestination?.id)
        click(R.string.resend_answers_positive_button)
        // The kept answers are scored on the server replacement, off the main thread.
        idleUntil { host.navController.currentDestination?.id == R.id.scoreFragment }

        assertEquals(R.id.scoreFragment, host.navController.currentDestination?.id)
        // Scored, they are no longer kept to be sent again.
        assertTrue(runBlocking { performances.getAssessmentPerformance(userId) } is ResultWrapper.Error)
    }

    @Test
    fun deletingRemovesTheKeptAnswers() {
        click(R.string.resend_answers_negative_button)
        // The resend dialog's negative button leads to a delete confirmation instead of deleting
        // at once.
        assertEquals(R.id.deleteAnswersDialogFragment, host.navController.currentDestination?.id)
        click(R.string.delete_answers_positive_button)

        assertTrue(runBlocking { performances.getAssessmentPerformance(userId) } is ResultWrapper.Error)
        assertEquals(opener, host.navController.currentDestination?.id)
    }
}
