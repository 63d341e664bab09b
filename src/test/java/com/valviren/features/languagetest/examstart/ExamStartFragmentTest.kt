package com.valviren.features.languagetest.examstart

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.repository.AnswerState
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.languagetest.leaveassessmentdialog.LeaveAssessmentConfirmationDialogFragment
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.features.languagetest.templates.listening.ListeningTemplateFragment
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.assets.usecases.PrepareAssetUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.ListeningTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.SignedInClient
import server.provideUserId

/**
 * The test's start, entered as the pre-flight checks' end enters it (the app graph's language test graph, with the
 * security mode and flow type): it loads the exam, whose session then gives the sitting to a listening item's play, which is
 * logged with the sitting's id; the test in progress that it goes on to opens the leave dialog on its exit.
 */
@RunWith(RobolectricTestRunner::class)
class ExamStartFragmentTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(LISTENING_ITEM.replace("BASE_URL", it.server.baseUrl)).jsonObject)
    }
    private val userId = client.signUp("exam-start@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /** The app's graph, entered at the test's graph with the arguments that the pre-flight checks' end gives it. */
    private fun enterTheTest(): Pair<ActivityController<FragmentActivity>, NavHostFragment> {
        val main = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        val appHost = NavHostFragment()
        main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, appHost).commitNow()
        val navController: NavController = appHost.navController
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.language_test_graph) },
            bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "CORE_SKILLS_FLOW"),
        )
        appHost.childFragmentManager.executePendingTransactions()
        assertEquals(ViewIds.examStartFragment, navController.currentDestination!!.id)
        // The exam loaded, the start goes on to the test in progress.
        idleUntil { navController.currentDestination?.id == ViewIds.ralleTroFragment }
        assertEquals(ViewIds.ralleTroFragment, navController.currentDestination!!.id)
        return main to appHost
    }

    @Test
    fun theTestEnteredFromTheStartAsksToLeaveOnItsExit() {
        val (main, appHost) = enterTheTest()
        val inProgress = appHost.childFragmentManager.primaryNavigationFragment as RalleTroFragment
        inProgress.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
        val navController = appHost.navController
        idleUntil { navController.currentDestination?.id == ViewIds.leave_assessment_confirmation_dialog_fragment }
        assertEquals(ViewIds.leave_assessment_confirmation_dialog_fragment, navController.currentDestination!!.id)
        appHost.childFragmentManager.executePendingTransactions()
        assertTrue(appHost.childFragmentManager.fragments.any { it is LeaveAssessmentConfirmationDialogFragment })
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStartLoadsTheExamWhoseSittingAListeningPlayIsLoggedWith() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val (main, _) = enterTheTest()
        val sittingId = runBlocking { koin.get<AnswerState>().getTestDataFlow().first().title() }

        // The listening item's template, over its downloaded audio.
        runBlocking {
            assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = false) is ResultWrapper.Success)
            koin.get<AssessmentRepository>().addNewActiveSection("listening-1")
            koin.get<PrepareAssetUseCase>().prepareListeningAssets()
            (koin.get<ListeningTemplateDataInteractor>().getAudioData("listen-1") as ResultWrapper.Success<ListeningAudioData>).data
        }
        val (controller, fragment) = openTemplate<ListeningTemplateFragment>(ViewIds.listeningTemplateFragment, "listen-1")
        val player = fragment.binding.answerModel
        idleUntil { player.mediaPlayer?.let { shadowOf(it).state == ShadowMediaPlayer.State.INITIALIZED } == true && player.templateData.value != null }
        fragment.binding.listeningButtonBinding.rightIcon.performClick()

        val firebase = FirebaseAnalytics.getInstance(app)
        fun played() = synchronized(firebase) { firebase.events.filter { it.key == "TST_PLAY_AUDIO" }.map { it.value } }
        idleUntil { played().isNotEmpty() }
        val event = played().single()
        assertEquals("listen-1", event.getString("item_uuid"))
        assertTrue(event.toString(), event.keySet().any { event.get(it) == sittingId })
        controller.pause().stop().destroy()
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val LISTENING_ITEM = """{
            "section": {"section_id": "listening-1", "index": 1, "type": "LISTENING", "display_name": "Listening", "description": "Listen."},
            "item": {
                "template": "MCQ_LISTENING", "item_id": "listen-1", "time_limit": 30, "title": "At the airport",
                "rubric": "Listen to the announcement.", "audio_file": "listen-1", "audio_file_location": "BASE_URLmedia/listen-1.mp3",
                "instruction": "Listen to the announcement.", "assets": {"audio": ["BASE_URLmedia/listen-1.mp3"]},
                "q_and_a": [{"question_id": "listen-q-1", "question": "Where is the flight going?",
                    "options": [{"value": "Paris", "option_id": "listen-q-1-a"}, {"value": "Rome", "option_id": "listen-q-1-b"}]}]
            },
            "answers": {"listen-q-1": "listen-q-1-b"}
        }"""
    }
}
