package com.valviren.features.languagetest.templates.gapfilltitle

import android.os.Looper
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.assessment.ViewIds
import app.repository.AnswerState
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The gap-fill title template in the test's content graph, opened on the current item of a core-skills exam started
 * on the server replacement as the in-progress screen starts it: it shows the item's text with its gap and the options;
 * an option clicked fills the gap and is handed in to the sitting by Next, or once the template's timer has run the
 * item's time limit; the sitting keeps it, and the exam goes on to its next item.
 */
@RunWith(RobolectricTestRunner::class)
class GapFillTitleTemplateFragmentTest {
    private val client = examClient("gap-fill-title@example.com") { TITLE_ITEM }

    @After
    fun stop() = client.stop()

    // The template's timer counts its seconds on the clock, so this waits up to ten seconds.

    @Test
    fun theTemplateShowsItsItemAndHandsTheChosenAnswerInToTheSitting() {
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("title-1", started = "reading-1")
        val opened = System.currentTimeMillis()
        val (controller, fragment) = openTemplate<GapFillTitleTemplateFragment>(ViewIds.gapFillTitleTemplateFragment, "title-1")
        idleUntil { "He ___ a letter yesterday." in viewTexts(fragment.requireView()) }
        assertTrue(viewTexts(fragment.requireView()).toString(), "He ___ a letter yesterday." in viewTexts(fragment.requireView()))

        // The shown option's click keeps the option's text, which fills the title.
        idleUntil { click("wrote", fragment.requireView()) }
        idleUntil { fragment.viewModel.userAnswer.value == "wrote" }
        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "title-1" }

        // The answer is handed in when the item's time limit has run, not before; the sitting keeps it.
        assertTrue(System.currentTimeMillis() - opened >= 2000L)
        assertEquals(mapOf("title-q-1" to "title-q-1-a"), client.server.answers[sittingId])
        assertEquals("item-1", current())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOptionClickedAndNextHandItInBeforeTheTimesEnd() {
        // An item whose time does not run out while the test waits.
        client.server.addExamItem(Json.parseToJsonElement(TITLE_ITEM.replace("title-1", "title-2").replace("title-q-1", "title-q-2")
            .replace("\"time_limit\": 2", "\"time_limit\": 60")).jsonObject)
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("title-2", started = "reading-1")
        val (controller, fragment) = openTemplate<GapFillTitleTemplateFragment>(ViewIds.gapFillTitleTemplateFragment, "title-2")
        idleUntil { click("wrote", fragment.requireView()) }
        idleUntil { click("Next", fragment.requireView()) }
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        assertEquals(mapOf("title-q-2" to "title-q-2-a"), client.server.answers[sittingId])
        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "title-2" }
        assertEquals("item-1", current())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The test entered from the app's dashboard, an option of its first item chosen, and the activity destroyed while the
     * app is away (its view models gone) and made again over its saved state: the option is still chosen, and Next hands it in.
     */
    @Test
    fun anOptionChosenBeforeTheActivityIsDestroyedWhileAwayIsHandedInByNext() {
        val koin = GlobalContext.get()
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        runBlocking { koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "gap-fill-title@example.com"
            override val isNewUser = true
        }, UserAttributes()).getOrThrow() }
        val first = launchApp()
        fun main(app: ActivityController<MainActivity>) = app.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun states(app: ActivityController<MainActivity>) = main(app).childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }
            ?.childFragmentManager?.findFragmentById(R.id.container_test_states) as NavHostFragment?
        fun template(app: ActivityController<MainActivity>) = states(app)?.childFragmentManager?.primaryNavigationFragment as? GapFillTitleTemplateFragment
        idleUntil { main(first).navController.currentDestination?.id == R.id.dashboardHostFragment }
        main(first).navController.navigate(ViewIds.language_test_graph, bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "CORE_SKILLS_FLOW"))
        idleUntil { states(first)?.navController?.currentDestination?.id == ViewIds.sectionStartFragment }
        idleUntil { click("Start", states(first)!!.childFragmentManager.primaryNavigationFragment!!.requireView()) }
        idleUntil { template(first)?.viewModel?.optionsViewModel?.options?.value != null }
        val option = template(first)!!.viewModel.optionsViewModel.options.value!![1]
        idleUntil { click(option.optionText, template(first)!!.requireView()) }
        idleUntil { template(first)!!.viewModel.userAnswer.value == option.optionText }

        val saved = Bundle()
        val intent = first.get().intent
        first.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java, intent).setup(saved)
        idleUntil { template(again)?.viewModel?.optionsViewModel?.options?.value != null }
        idleUntil { click("Next", template(again)!!.requireView()) }
        idleUntil { client.server.answers.values.any { it.isNotEmpty() } }
        assertEquals(listOf(option.id), client.server.answers.values.flatMap { it.values })
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the enabled text view showing [text] under [view] that takes clicks. */
    private fun click(text: String, view: View): Boolean = if (view is ViewGroup) (0 until view.childCount).any { click(text, view.getChildAt(it)) }
        else (view as? TextView)?.takeIf { it.text.toString() == text && it.isEnabled }?.performClick() == true

    @Test
    fun anItemWhoseTimeRunsOutWithNothingChosenIsHandedInWithoutAnAnswer() {
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("title-1", started = "reading-1")
        val (controller, _) = openTemplate<GapFillTitleTemplateFragment>(ViewIds.gapFillTitleTemplateFragment, "title-1")
        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "title-1" }

        // Its time ran out with no option chosen: the question is handed in with no answer and the exam goes on.
        assertEquals(mapOf("title-q-1" to ""), client.server.answers[sittingId])
        assertEquals("item-1", current())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TITLE_ITEM = """{
            "section": {"section_id": "reading-1", "index": 0, "type": "READING", "display_name": "Reading", "description": "Read the text."},
            "item": {
                "template": "MCQ_GAPFILL_TITLE", "item_id": "title-1", "time_limit": 2, "title": "Reading",
                "instruction": "Pick the word that fits the gap.", "long_text": "He ___ a letter yesterday.",
                "q_and_a": [{"question_id": "title-q-1", "question": "Which word fits?",
                    "options": [{"value": "wrote", "option_id": "title-q-1-a"}, {"value": "writes", "option_id": "title-q-1-b"}]}]
            },
            "answers": {"title-q-1": "title-q-1-a"}
        }"""
    }
}
