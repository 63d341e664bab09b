/*
 * Robolectric tests of the test-in-progress header, each seeding the server replacement with an
 * exam item, loading a sitting for the signed-up user through Koin, making that item current and
 * consuming its section's start. Only then is the test graph hosted and the in-progress screen
 * opened, so the header reads an already prepared sitting. The client, Koin context and themed
 * activity are built per test instance and shared by setup and teardown. Checks poll with
 * idleUntil until the title and bars settle, then assert.
 */
package com.valviren.features.languagetest.header

import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.header.progress.ProgressBarView
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import exam.flow.SectionStartConsumer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The test in progress over a core-skills sitting whose current item is in its third section: the header shows that
 * section's title and its progress (the sections before it full, its own at the share of its items done: none yet).
 */
@RunWith(RobolectricTestRunner::class)
class HeaderFragmentTest {
    /**
     * The grammar item is added before sign-up and exam load, so every test in this class has it
     * on the server; its section index 2 is the third section.
     */
    private val client = SignedInClient().also { it.server.addExamItem(Json.parseToJsonElement(GRAMMAR_ITEM).jsonObject) }
    private val userId = client.signUp("header@example.com")
    /**
     * provideUserId runs as the Koin context is fetched, so the id is set before either test gets
     * anything from Koin.
     */
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }
    /**
     * The theme is set before setup, so the views inflated into this activity later take it.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()

    @After
    fun stop() {
        // Teardown destroys the activity first and idles the main looper, letting queued work run
        // before the server client is stopped.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        client.stop()
    }

    @Test
    fun theHeaderShowsTheSittingsSectionAndItsProgress() {
        // Order matters: the assessment type is set before the load, and the item must be current
        // before its section start is consumed; getOrThrow fails the test at the first failed
        // step.
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            koin.get<AnswerState>().selectItem("grammar-item").getOrThrow()
            koin.get<SectionStartConsumer>().consumeSectionStart("grammar-1").getOrThrow()
        }
        val host = hostTestGraph(controller.get())
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "CORE_SKILLS_FLOW"))
        // Pending transactions are run so the navigation's fragment is committed and
        // primaryNavigationFragment is the in-progress screen.
        val screen = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment

        // The section's index 2 and display name appear here as "Part 3 - Grammar".
        idleUntil { screen.view?.findViewById<TextView>(R.id.tv_test_header_title)?.text?.toString() == "Part 3 - Grammar" }
        val bar = screen.requireView().findViewById<ProgressBarView>(R.id.container_test_header_progressbar)!!
        // The bars can fill after the title shows, so the wait is on the second bar reaching 100
        // before all bars are read.
        idleUntil { (bar.getChildAt(1) as ProgressBar).progress == 100 }
        // Only children 0 to 2 are read, so an extra fourth bar would go unnoticed here.
        assertEquals(listOf(100, 100, 0), (0..2).map { (bar.getChildAt(it) as ProgressBar).progress })
    }

    /** A speaking test has four sections (SectionCounter): at its fourth the header has a bar for it, the three before it full. */
    @Test
    fun aSpeakingSittingsFourthSectionHasItsOwnBar() {
        // Added inside this test only; its section index 3 is the fourth part.
        client.server.addExamItem(Json.parseToJsonElement(FOURTH_SPEAKING_ITEM).jsonObject)
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.SPEAKING
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            koin.get<AnswerState>().selectItem("speak-4").getOrThrow()
            koin.get<SectionStartConsumer>().consumeSectionStart("speaking-4").getOrThrow()
        }
        val host = hostTestGraph(controller.get())
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "SPEAKING_FLOW"))
        val screen = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment

        idleUntil { screen.view?.findViewById<TextView>(R.id.tv_test_header_title)?.text?.toString() == "Part 4 - Read aloud" }
        val bar = screen.requireView().findViewById<ProgressBarView>(R.id.container_test_header_progressbar)!!
        // Child 2 is the last of the three bars before the current section's.
        idleUntil { (bar.getChildAt(2) as ProgressBar).progress == 100 }
        // Reading up to childCount makes the assertion fail on any bar count other than four.
        assertEquals(listOf(100, 100, 100, 0), (0 until bar.childCount).map { (bar.getChildAt(it) as ProgressBar).progress })
    }

    private companion object {
        /**
         * Answers are keyed by question id, here to the id of the first option.
         */
        const val GRAMMAR_ITEM = """{
            "section": {"section_id": "grammar-1", "index": 2, "type": "GV", "display_name": "Grammar", "description": "Pick the word."},
            "item": {
                "template": "MCQ_GAPFILL_TITLE", "item_id": "grammar-item", "instruction": "Pick the word that fits the gap.",
                "long_text": "They ___ here yesterday.", "title": "Grammar", "time_limit": 60,
                "q_and_a": [{"question_id": "grammar-q", "question": "Which word fits?",
                    "options": [{"value": "were", "option_id": "grammar-q-a"}, {"value": "are", "option_id": "grammar-q-b"}]}]
            },
            "answers": {"grammar-q": "grammar-q-a"}
        }"""
        /**
         * The answer is the recording's file name, the same as the question's
         * audio_response_filename.
         */
        const val FOURTH_SPEAKING_ITEM = """{
            "test": "SPEAKING",
            "section": {"section_id": "speaking-4", "index": 3, "type": "SPEAKING_READ_ALOUD", "display_name": "Read aloud", "description": "Read aloud."},
            "item": {
                "template": "READ_ALOUD", "item_id": "speak-4", "instruction": "Read the text aloud.", "time_limit": 60,
                "q_and_a": [{"question_id": "speak-q-4", "question": "The shop closes at six.", "instructions": ["Press Record and read."],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "speak-4.m4a"}]
            },
            "answers": {"speak-q-4": "speak-4.m4a"}
        }"""
    }
}
