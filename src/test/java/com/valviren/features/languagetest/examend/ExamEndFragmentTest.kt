package com.valviren.features.languagetest.examend

import android.os.Looper
import android.view.ViewGroup
import android.widget.ViewFlipper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.core.flow.FlagChecker
import app.core.model.TopicApi
import app.flow.SytarelResourceStore
import app.flow.SytarelStateInitializer
import app.flow.sittings.FlowType
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestVariant
import app.quaravo.listeners.ScoreDisplayFragmentArgs
import app.repository.AnswerState
import app.sytarel.state.SectionsOrchestrator
import com.google.android.material.button.MaterialButton
import com.valviren.R
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.sytarel.domain.models.ScreenState
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import exam.flow.ExamLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.AppServer
import server.SignedInClient
import server.provideUserId

/**
 * The exam's end, opened in the test's graph (in the app's graph) by the action and argument that the in-progress
 * screen navigates with, over an exam opened on the server replacement: it finishes the exam and hands
 * the graded sitting on to the exam flow's score display, which shows its score.
 */
@RunWith(RobolectricTestRunner::class)
class ExamEndFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("end@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    // The proctoring session's state, with no photos to upload, for the exam end's upload check.
    private val session = CoroutineScope(Dispatchers.Default).launch {
        SytarelStateInitializer(emptyList(), emptyMap(), ScreenState.MAIN_TEST_FLOW, koin.get<SytarelResourceStore>()).initialize(FlowCollector { })
    }

    @After
    fun stop() {
        session.cancel()
        client.stop()
    }

    /** An exam opened and run on the server replacement, and the test's graph in the app's graph, the exam's end not yet entered. */
    private fun openExam(variant: TestVariant = TestVariant.CORE_SKILLS): Pair<NavHostFragment, ActivityController<FragmentActivity>> {
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "end@example.com"
                override val isNewUser = true
            }, UserAttributes()).getOrThrow()
            koin.get<TopicApi>().assessmentType = variant
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            koin.get<SectionsOrchestrator>().runSections(variant).getOrThrow()
            // The exam end's upload check passes: the session has no photo left to upload.
            assertTrue(koin.get<FlagChecker>().checkFlag().getOrThrow())
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        // The test's graph in the app's graph, as the in-progress screen's controller has it when the app enters the test.
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.main_nav_graph).apply {
            setStartDestination(R.id.language_test_graph)
            (findNode(R.id.language_test_graph) as NavGraph).setStartDestination(R.id.language_test_content_graph)
        }, null)
        return host to controller
    }

    @Test
    fun theExamEndFinishesTheExamAndShowsTheSittingsScore() {
        val (host, controller) = openExam()
        val sittingId = runBlocking { koin.get<AnswerState>().getTestDataFlow().first().title() }
        host.navController.navigate(R.id.action_to_examEndFragment, bundleOf("assessmentFlowType" to FlowType.CORE_SKILLS_FLOW.name))
        // The exam's end shows while the exam finishes (a fast finish may have moved on already).
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.any { it is ExamEndFragment || it is ScoreDisplayFragment })

        idleUntil { host.navController.currentDestination!!.id == R.id.scoreFragment }
        assertEquals(R.id.scoreFragment, host.navController.currentDestination!!.id)
        val display = host.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment
        assertEquals(sittingId, ScoreDisplayFragmentArgs.fromBundle(display.requireArguments()).sittingId)
        val score = client.server.sittings.getValue(userId).single { it.id == sittingId }.score!!.englishScore.toString()
        idleUntil { display.view?.findViewById<TextView>(R.id.tv_englishscore)?.text?.toString() == score }
        assertEquals(score, display.requireView().findViewById<TextView>(R.id.tv_englishscore)!!.text.toString())
        controller.pause().stop().destroy()
    }

    /** A writing sitting ends awaiting its marking: the exam's end opens the completed screen (the score display has no writing badge). */
    @Test
    fun aWritingExamEndsAwaitingItsMarkingAndOpensTheCompletedScreen() {
        val (host, controller) = openExam(TestVariant.WRITING)
        val sittingId = runBlocking { koin.get<AnswerState>().getTestDataFlow().first().title() }
        host.navController.navigate(R.id.action_to_examEndFragment, bundleOf("assessmentFlowType" to FlowType.WRITING_FLOW.name))
        idleUntil { host.navController.currentDestination!!.id != R.id.examEndFragment }

        assertEquals(R.id.examCompletedFragment, host.navController.currentDestination!!.id)
        assertEquals(GradingStatus.PENDING, client.server.sittings.getValue(userId).single { it.id == sittingId }.gradingStatus)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun backFromTheScoreGoesToTheDashboardAndDoesNotOpenTheScoreAgain() {
        val (host, controller) = openExam()
        // The app enters the test from the dashboard host.
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.main_nav_graph).apply {
            setStartDestination(R.id.deviceUpdateMissedNavGraph)
            (findNode(R.id.language_test_graph) as NavGraph).setStartDestination(R.id.language_test_content_graph)
        }, null)
        host.navController.navigate(R.id.language_test_graph)
        host.navController.navigate(R.id.action_to_examEndFragment, bundleOf("assessmentFlowType" to FlowType.CORE_SKILLS_FLOW.name))
        idleUntil { host.navController.currentDestination!!.id == R.id.scoreFragment }

        // Back (as the app's nav host takes it) leaves the score for the dashboard, and the exam's end does not open it again.
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(R.id.dashboardHostFragment, host.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFinishTheServerFailsShowsTheErrorViewWhoseRetryFinishesTheExam() {
        val (host, controller) = openExam()
        client.server.refusals["PUT /exam/test"] = AppServer.ApiException(500, "Unavailable")
        host.navController.navigate(R.id.action_to_examEndFragment, bundleOf("assessmentFlowType" to FlowType.CORE_SKILLS_FLOW.name))
        shadowOf(Looper.getMainLooper()).idle()
        val flipper = (host.childFragmentManager.primaryNavigationFragment as ExamEndFragment).requireView() as ViewFlipper
        idleUntil { flipper.displayedChild == 1 }
        assertEquals(1, flipper.displayedChild)

        client.server.refusals.clear()
        val errorView = flipper.getChildAt(1) as ViewGroup
        (0 until errorView.childCount).map(errorView::getChildAt).single { it is MaterialButton }.performClick()
        idleUntil { host.navController.currentDestination!!.id == R.id.scoreFragment }
        assertEquals(R.id.scoreFragment, host.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
    }
}
