package com.valviren.features.quaravo.display

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import com.valviren.EnglishScoreApplication
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import com.valviren.R
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.launchApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.data.dtos.scoring.AssessmentPerformanceDto
import com.valviren.mpp.data.dtos.scoring.QuestionResponseDto
import com.valviren.mpp.data.remote.ScoringRemoteSource
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.koin.core.context.GlobalContext
import server.provideUserId

/** The exam flow's score display in the started app: a finished sitting's score, as the exam's end hands it on, is revealed. */
@RunWith(RobolectricTestRunner::class)
class ScoreDisplayFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        idle(10)
        client.stop()
    }

    private fun idle(times: Int) = repeat(times) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** [address] signed up on the server replacement and signed in to the app: the user's id. */
    private fun signedIn(address: String): String {
        val userId = client.signUp(address)
        provideUserId(userId)
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = address
                override val isNewUser = true
            }, UserAttributes())
        }
        return userId
    }

    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    private val controller = launchApp()
    private val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun aSittingWithAllAnswersRightShowsItsLevel() {
        idle(30)
        val userId = signedIn("all-right@example.com")
        client.server.addSitting(userId, SittingDto("sitting-7", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.IN_PROGRESS))
        // The seed's four questions all answered right, scored on the server replacement as the score graph submits them.
        runBlocking {
            GlobalContext.get().get<ScoringRemoteSource>().scoreAnswers(AssessmentPerformanceDto(false, userId, "sitting-7", AssessmentTypeDto.CRELLA72V1,
                listOf("q-1" to "q-1-b", "q-2" to "q-2-b", "q-3" to "q-3-a", "q-4" to "q-4-c").map { QuestionResponseDto(it.first, true, listOf(it.second)) })).getOrThrow()
        }
        // The display loads the graded sitting; its level label follows the score's band (0 to 599).
        host.navController.navigate(R.id.scoreFragment, bundleOf("sittingId" to "sitting-7"))
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ScoreDisplayFragment)?.view?.findViewById<TextView>(R.id.tv_cefr)?.text?.isNotEmpty() == true }

        val view = (host.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment).requireView()
        assertEquals("599", view.findViewById<TextView>(R.id.tv_englishscore)!!.text.toString())
        assertEquals("C1", view.findViewById<TextView>(R.id.tv_cefr)!!.text.toString())
    }

    @Test
    fun aFinishedSittingsScoreIsRevealedAndItsContinueTakesTheLearnerToTheDashboard() {
        idle(30)
        signedIn("continue@example.com")
        // From the dashboard, as the exam's end hands it on (AssessmentNavigator.navigateToExamCompleted): the sitting and its celebration's bundle.
        host.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        idle(30)
        host.navController.navigate(R.id.scoreFragment, bundleOf("sittingId" to "sitting-9",
            "quaraVoBundle" to QuaraVoBundle(CefrLevel.A2, TestSection.CORE, SecurityMode.EXAM, 225, null, "sitting-9")))
        idle(150)
        val view = (host.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment).requireView()
        assertEquals("225", view.findViewById<TextView>(R.id.tv_englishscore)!!.text.toString())
        assertEquals("A2", view.findViewById<TextView>(R.id.tv_cefr)!!.text.toString())
        assertEquals(app.getString(R.string.score_title_a2), view.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // The display's button (its view model's dismiss) goes back to the learner's home, the activity graph's dashboard.
        (host.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment).requireView().findViewById<View>(R.id.btn_score_display)!!.performClick()
        idleUntil { host.navController.currentDestination!!.id == R.id.dashboardHostFragment }
        assertEquals(R.id.dashboardHostFragment, host.navController.currentDestination!!.id)
        // The score is left behind: back from the dashboard does not show it again.
        assertEquals(emptyList<Any>(), host.navController.currentBackStack.value.filter { it.destination.id == R.id.scoreFragment })
    }
}
