package com.valviren.features.languagetest.templates.longreading

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.languagetest.templates.gapfilltitle.GapFillTitleTemplateFragment
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The long-reading template in the test's content graph, opened on the current item of a core-skills exam started on the
 * server replacement: it shows the item's text and its first question with its options; an option clicked and Next
 * hand it in to the sitting, which keeps it, before the time's end, and the second question shows; when the template's
 * time runs out the question still open is handed in unanswered, and the exam goes on to its next item.
 */
@RunWith(RobolectricTestRunner::class)
class GarnoLorFragmentTest {
    private val client = examClient("long-reading-template@example.com") { LONG_READING_ITEM }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsTextAndQuestionsAndHandsTheAnswersInToTheSitting() {
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("long-1")
        val (controller, fragment) = openTemplate<GarnoLorFragment>(ViewIds.longReadingTemplateFragment, "long-1")
        val view = fragment.requireView()
        idleUntil { listOf("The village lies by the river.", "Where is the village?", "By the river", "On a hill").all { it in viewTexts(view) } }
        assertTrue(viewTexts(view).toString(), "Where is the village?" in viewTexts(view))
        // The option's click chooses it, and Next hands it in.
        fun click(text: String, v: View = view): Boolean = if (v is ViewGroup) (0 until v.childCount).any { click(text, v.getChildAt(it)) }
            else (v as? TextView)?.takeIf { it.text.toString() == text && it.isEnabled }?.performClick() == true
        idleUntil { click("By the river") }
        idleUntil { click("Next") }
        idleUntil { client.server.answers[sittingId]?.get("long-q-1") != null }
        assertEquals(mapOf("long-q-1" to "long-q-1-a"), client.server.answers[sittingId])
        idleUntil { "What is near the village?" in viewTexts(view) && "A forest" in viewTexts(view) }

        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "long-1" }
        assertEquals(mapOf("long-q-1" to "long-q-1-a", "long-q-2" to ""), client.server.answers[sittingId])
        assertEquals("item-1", current())
        // The time's end restarts the retrieval time before it hands the open question in, as the compiled timer's end does.
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        fun timedOut() = synchronized(firebase) { firebase.events.filter { it.key == "TST_ANSWER" && it.value.getString("question_uuid") == "long-q-2" }.map { it.value } }
        idleUntil { timedOut().isNotEmpty() }
        assertEquals("0", timedOut().last().get("time_to_answer").toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The test entered from the app's dashboard, its first section's items answered, the long reading's first option chosen,
     * and the activity destroyed while the app is away (its view models gone) and made again over its saved state: the
     * option is still chosen, and Next hands it in.
     */
    @Test
    fun anOptionChosenBeforeTheActivityIsDestroyedWhileAwayIsHandedInByNext() {
        val first = chosenFromTheDashboard()
        val saved = Bundle()
        val intent = first.get().intent
        first.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java, intent).setup(saved)
        idleUntil { template(again)?.let { click("Next", it.requireView()) } == true }
        idleUntil { client.server.answers.values.any { "long-q-1" in it } }
        assertEquals("long-q-1-b", client.server.answers.values.firstNotNullOf { it["long-q-1"] })
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The long reading from the dashboard, an option chosen, the leave dialog shown over it and the activity recreated under
     * the dialog: its time stands while the dialog shows, and counts on once it closes; its end hands the chosen option in.
     */
    @Test
    fun aTemplateRecreatedUnderTheLeaveDialogCountsOnOnceTheDialogCloses() {
        val app = chosenFromTheDashboard()
        main(app).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
        idleUntil { main(app).navController.currentDestination?.id == ViewIds.leave_assessment_confirmation_dialog_fragment }
        app.recreate()
        val covered = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - covered >= 6000 }
        assertEquals(emptyList<String>(), client.server.answers.values.mapNotNull { it["long-q-1"] })
        main(app).navController.popBackStack()
        idleUntil { client.server.answers.values.any { "long-q-1" in it } }
        assertEquals("long-q-1-b", client.server.answers.values.firstNotNullOf { it["long-q-1"] })
        app.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun main(app: ActivityController<MainActivity>) = app.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun shown(app: ActivityController<MainActivity>) = main(app).childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }
        ?.childFragmentManager?.findFragmentById(R.id.container_test_states)?.childFragmentManager?.primaryNavigationFragment
    private fun template(app: ActivityController<MainActivity>) = (shown(app) as? GarnoLorFragment)?.takeIf { it.viewModel.optionsViewModel.options.value != null }

    /** The test entered from the app's dashboard, its first section's items answered, and the long reading's second option chosen. */
    private fun chosenFromTheDashboard(): ActivityController<MainActivity> {
        val koin = GlobalContext.get()
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        runBlocking { koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "long-reading-template@example.com"
            override val isNewUser = true
        }, UserAttributes()).getOrThrow() }
        val first = launchApp()
        idleUntil { main(first).navController.currentDestination?.id == R.id.dashboardHostFragment }
        main(first).navController.navigate(ViewIds.language_test_graph, bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "CORE_SKILLS_FLOW"))
        // Each section's Start; each gap-fill title before the long reading answered by its first option and Next.
        repeat(4) { idleUntil { template(first) != null || shown(first)?.view.let { view ->
            if (view != null) {
                (shown(first) as? GapFillTitleTemplateFragment)?.viewModel?.optionsViewModel?.options?.value?.firstOrNull()?.let { click(it.optionText, view) }
                click("Start", view) || click("Next", view)
            }
            false
        } } }
        idleUntil { click("On a hill", template(first)!!.requireView()) }
        return first
    }

    /** Clicks the enabled text view showing [text] under [view] that takes clicks. */
    private fun click(text: String, view: View): Boolean = if (view is ViewGroup) (0 until view.childCount).any { click(text, view.getChildAt(it)) }
        else (view as? TextView)?.takeIf { it.text.toString() == text && it.isEnabled }?.performClick() == true

    private companion object {
        const val LONG_READING_ITEM = """{
            "section": {"section_id": "reading-3", "index": 2, "type": "READING", "display_name": "Reading", "description": "Read the text."},
            "item": {
                "template": "MCQ_TRIPLE_LONG_READING", "item_id": "long-1", "time_limit": 5, "title": "The village", "long_text": "The village lies by the river.",
                "q_and_a": [
                    {"question_id": "long-q-1", "question": "Where is the village?",
                        "options": [{"value": "By the river", "option_id": "long-q-1-a"}, {"value": "On a hill", "option_id": "long-q-1-b"}]},
                    {"question_id": "long-q-2", "question": "What is near the village?",
                        "options": [{"value": "A bridge", "option_id": "long-q-2-a"}, {"value": "A forest", "option_id": "long-q-2-b"}]}
                ]
            },
            "answers": {"long-q-1": "long-q-1-a", "long-q-2": "long-q-2-b"}
        }"""
    }
}
