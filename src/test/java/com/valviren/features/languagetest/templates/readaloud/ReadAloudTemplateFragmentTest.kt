/*
 * Exercises the read-aloud template against the server replacement made by examClient, whose
 * per-sitting answer map the tests read back as the outcome. Most tests seat a sitting on an item
 * with sittingOn, open the template with openTemplate, and then poll with idleUntil until the
 * views, the FirebaseAnalytics events or the first session from AnswerState reach the expected
 * state. The time-limit tests first add a copy of READ_ALOUD_ITEM to the server with a new item id
 * and a shorter limit, then seat on that copy. Two tests drive the in-progress screen or the whole
 * app instead of a lone template. Every test ends by pausing, stopping and destroying its activity
 * and idling the main looper.
 */
package com.valviren.features.languagetest.templates.readaloud

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.core.model.TopicApi
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import com.valviren.features.languagetest.templates.recordAnswer
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import org.robolectric.Robolectric
import com.valviren.MainActivity
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import org.robolectric.android.controller.ActivityController
import androidx.lifecycle.ViewModelProvider
import app.assessment.ViewIds
import app.brivalia.SytarelEventType
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import com.valviren.R
import com.valviren.features.languagetest.recreateThemed
import com.valviren.features.languagetest.templates.click
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.leaveDialogOverTheTemplate
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.recordAndStop
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.idleUntil
import com.valviren.features.languagetest.templates.texts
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
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recording.AttemptState
import recording.AudioRecordingViewModel
import java.io.File

/**
 * The read-aloud template in the test's content graph, opened on the current item of a speaking sitting started on
 * the server replacement: it shows the text to read, its Record press records the answer (the recorder writes the
 * item's file) and its Next hands the recording in as the item's response, which the server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTemplateFragmentTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own client,
     * given READ_ALOUD_ITEM by its lambda.
     */
    private val client = examClient("read-aloud@example.com") { READ_ALOUD_ITEM }

    /**
     * Runs after every test, whether it passed or failed, so one test's client never carries into
     * the next.
     */
    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsTextAndHandsInTheRecordedAnswer() {
        // The returned id keys client.server.answers, which maps each sitting to its question ids
        // and the answers kept for them.
        val sittingId = sittingOn("read-aloud-1", TestVariant.SPEAKING)
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // Reads the events while holding the analytics instance's monitor and keeps the parameter
        // bundles of those keyed DBG_GET_DATA_ITEM_CHECK.
        fun checks() = synchronized(firebase) { firebase.events.filter { it.key == "DBG_GET_DATA_ITEM_CHECK" }.map { it.value } }
        val (controller, fragment) = openTemplate<ReadAloudTemplateFragment>(ViewIds.readAloudTemplateFragment, "read-aloud-1")
        // Waits for both the text and at least one check, so the first() calls below have an event
        // to read.
        idleUntil { TEXT in texts(fragment.requireView()) && checks().isNotEmpty() }
        // The failure message is the list of shown texts, so a failing run prints what was on
        // screen.
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))
        // The item's data is taken from the sitting while its current item is this one; each check is a debug analytic.
        assertEquals("read-aloud-1", checks().first().getString("item_id"))
        assertEquals("read-aloud-1", checks().first().getString("current_item_id"))

        // The stopped attempt is the item's recording attempt completed by the user (the first of the sitting's two tries).
        val attempt = recordAndStop(fragment).getValue("TST_RECORD_UI_ATTEMPT_COMPLETED").single()
        // The same single event carries the stop condition, the item and the attempt number, which
        // is 1 for the sitting's first try.
        assertEquals("user_stops", attempt.getString("condition"))
        assertEquals("read-aloud-1", attempt.getString("item_uuid"))
        assertEquals(1, attempt.getInt("attempt_no"))
        // Next appears only after the stop, so a click sent before it shows would find no view.
        idleUntil { "Next" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Next")

        // orEmpty lets the wait keep polling while the sitting has no answer map yet.
        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("read-aloud-q-1") }
        // The kept answer is the question's audio_response_filename, not the recorded bytes.
        assertEquals("read-aloud-answer.m4a", client.server.answers.getValue(sittingId)["read-aloud-q-1"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStoppedRecordingLeavesTheSittingsOtherTry() {
        val sittingId = sittingOn("read-aloud-1", TestVariant.SPEAKING)
        val (controller, fragment) = openTemplate<ReadAloudTemplateFragment>(ViewIds.readAloudTemplateFragment, "read-aloud-1")
        idleUntil { "Record" in texts(fragment.requireView()) }
        // Asks the fragment's own ViewModelStore for the recorder, which returns the instance
        // already stored there if the fragment made it with itself as owner.
        val recorder = ViewModelProvider(fragment)[AudioRecordingViewModel::class.java]

        // The sitting gives two recording tries: Stop keeps the first recording and Record shows again for the second; after it, no more tries.
        for ((answer, left) in listOf("first" to AttemptState.ONE_TRY_LEFT, "second" to AttemptState.NO_TRIES)) {
            click(fragment.requireView(), "Record")
            idleUntil { recorder.state.value.recordingState == AttemptState.RECORDING && "Stop" in texts(fragment.requireView()) }
            // Writes each try's word into the recorder's temp file, so the final file's content
            // shows which try was kept.
            File(recorder.tempFilePath).writeText(answer)
            // Waits until the recorder has counted one second, the item's min_recording_time,
            // before pressing Stop.
            idleUntil { recorder.getElapsedSeconds() >= 1 }
            click(fragment.requireView(), "Stop")
            // Traced: after "first" the state is ONE_TRY_LEFT and Record shows again; after
            // "second" it is NO_TRIES, Record is gone and "No more tries" shows.
            idleUntil { recorder.state.value.recordingState == left && "Next" in texts(fragment.requireView()) }
            assertEquals(left, recorder.state.value.recordingState)
            assertEquals(left == AttemptState.ONE_TRY_LEFT, "Record" in texts(fragment.requireView()))
            assertEquals(left == AttemptState.NO_TRIES, "No more tries" in texts(fragment.requireView()))
        }
        // The item's file holds the second recording, which Next hands in.
        assertEquals("second", File(recorder.state.value.recordingUiData.recordingInfo.path).readText())
        click(fragment.requireView(), "Next")
        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("read-aloud-q-1") }
        assertEquals("read-aloud-answer.m4a", client.server.answers.getValue(sittingId)["read-aloud-q-1"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecordingRunningAsTheScreenPausesIsStoppedAsAnInterruption() {
        // The sitting id is not kept, because only the analytics event and the recorder's state
        // are checked here.
        sittingOn("read-aloud-1", TestVariant.SPEAKING)
        val (controller, fragment) = openTemplate<ReadAloudTemplateFragment>(ViewIds.readAloudTemplateFragment, "read-aloud-1")
        idleUntil { "Record" in texts(fragment.requireView()) }
        val recorder = ViewModelProvider(fragment)[AudioRecordingViewModel::class.java]
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        fun completed() = synchronized(firebase) { firebase.events.filter { it.key == "TST_RECORD_UI_ATTEMPT_COMPLETED" } }
        click(fragment.requireView(), "Record")
        idleUntil { recorder.state.value.recordingState == AttemptState.RECORDING && "Stop" in texts(fragment.requireView()) }
        File(recorder.tempFilePath).writeText("audio")
        idleUntil { recorder.getElapsedSeconds() >= 1 }

        // The app left while recording (the screen paused): the recording stops, its attempt reported as interrupted.
        controller.pause()
        // single() below needs exactly one completed attempt, so a second report of the same
        // interruption would fail the test.
        idleUntil { completed().isNotEmpty() }
        assertEquals("unexpected_interruption", completed().single().value.getString("condition"))
        // The interrupted attempt still uses up a try, leaving ONE_TRY_LEFT.
        assertEquals(AttemptState.ONE_TRY_LEFT, recorder.state.value.recordingState)
        // The controller is already paused, so only stop and destroy are left.
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anItemWhoseTimeRunsOutIsHandedInAsItsTimeOut() {
        // The same item with a two-second limit, nothing recorded: its time's end hands it in without a response.
        client.server.addExamItem(Json.parseToJsonElement(READ_ALOUD_ITEM.replace("\"read-aloud-1\"", "\"read-aloud-2\"").replace("\"time_limit\": 60", "\"time_limit\": 2")).jsonObject)
        // The sitting is seated only after the copy is added, so its current item is the
        // two-second one.
        sittingOn("read-aloud-2", TestVariant.SPEAKING)
        val (controller, fragment) = openTemplate<ReadAloudTemplateFragment>(ViewIds.readAloudTemplateFragment, "read-aloud-2")
        idleUntil { "Record" in texts(fragment.requireView()) }

        val exam = GlobalContext.get().get<AnswerState>()
        // Reads the cached responses of the first session that AnswerState emits and keeps those
        // for the item's only question.
        fun sent() = runBlocking { exam.observeSessions().first() }.cachedResponses.filter { it.questionId == "read-aloud-q-1" }
        idleUntil { sent().isNotEmpty() }
        // Exactly one response: penalised, with ITEM_TIMEOUT_NO_RESPONSE as its reason, since
        // nothing was recorded.
        assertEquals(listOf(true to SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE), sent().map { it.isPenalised to it.overrideReason })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The in-progress screen over a speaking sitting whose first section holds the seed's read-aloud item and this one:
     * the first reads "Task 1" and, once it is answered, the next "Task 2" (the items solved in its section plus one).
     */
    @Test
    fun theSectionsTasksAreNumberedFromOneAsTheyAreAnswered() {
        // Sets the speaking variant and loads the exam through ExamLoader before any screen is
        // hosted; getOrThrow makes a failed load fail the test at this point.
        runBlocking {
            GlobalContext.get().get<TopicApi>().assessmentType = TestVariant.SPEAKING
            GlobalContext.get().get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        }
        // The Material theme is set before setup, so the views inflated during setup are built
        // under it.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        // The test graph is hosted in a plain FragmentActivity, so the in-progress screen runs
        // without MainActivity.
        val host = hostTestGraph(controller.get())
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "SPEAKING_FLOW"))
        // executePendingTransactions applies the navigation before primaryNavigationFragment is
        // read.
        val screen = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
        val states = screen.childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
        fun shown() = states.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }
        // Returns the first shown text that starts with "Task ", or null while the shown fragment
        // is not a read-aloud template or has no view.
        fun task() = (shown() as? ReadAloudTemplateFragment)?.view?.let { view -> texts(view).firstOrNull { it.startsWith("Task ") } }
        idleUntil { shown() is SectionStartFragment }
        // findViewsWithText matches any view whose text contains "Start", ignoring case, so only a
        // Button among the matches is clicked.
        ArrayList<View>().also { shown()!!.requireView().findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.first { it is Button }.performClick()
        idleUntil { task() != null }
        val first = shown()!!
        // Holds "Task 1", read before the first item is answered.
        val titles = listOf(task())
        recordAnswer(first)
        // The identity check waits for a new fragment instance, not for the same one refreshing
        // its views.
        idleUntil { shown() !== first && task() != null }

        // Traced: the second item's section has one solved item, so it reads 1 + 1 = "Task 2".
        assertEquals(listOf("Task 1", "Task 2"), titles + task())
        assertTrue(texts(shown()!!.requireView()).toString(), TEXT in texts(shown()!!.requireView()))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A speaking test entered from the app's dashboard, the seed's read-aloud item recorded, and the app killed while away
     * and started again over its saved state: Next still shows and hands the recording in, and the sitting goes on to
     * this class's item.
     */
    @Test
    fun aRecordingMadeBeforeTheProcessDiedIsHandedInByNext() {
        // Creates the user named by the client's email before the app launches, and fails the test
        // if that cannot be done.
        val koin = GlobalContext.get()
        koin.get<TopicApi>().assessmentType = TestVariant.SPEAKING
        runBlocking { koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "read-aloud@example.com"
            override val isNewUser = true
        }, UserAttributes()).getOrThrow() }
        val first = launchApp()
        fun main(app: ActivityController<MainActivity>) = app.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun shown(app: ActivityController<MainActivity>) = main(app).childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }
            ?.childFragmentManager?.findFragmentById(R.id.container_test_states)?.childFragmentManager?.primaryNavigationFragment
        // Null until the shown fragment is a read-aloud template whose view exists.
        fun template(app: ActivityController<MainActivity>) = (shown(app) as? ReadAloudTemplateFragment)?.takeIf { it.view != null }
        idleUntil { main(first).navController.currentDestination?.id == R.id.dashboardHostFragment }
        main(first).navController.navigate(ViewIds.language_test_graph, bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "SPEAKING_FLOW"))
        // Waits for both the section start screen and its view, since requireView below would
        // throw without one.
        idleUntil { shown(first) is SectionStartFragment && shown(first)!!.view != null }
        ArrayList<View>().also { shown(first)!!.requireView().findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.first { it is Button }.performClick()
        idleUntil { template(first) != null }
        // The seed's read-aloud item is recorded in the first process; Next must show before the
        // process is killed.
        recordAndStop(template(first)!!)
        idleUntil { "Next" in texts(template(first)!!.requireView()) }

        val again = first.startedAgainAfterTheProcessDied()
        // In the new activity, the wait lasts until the template is back and shows Next again.
        idleUntil { template(again)?.let { "Next" in texts(it.requireView()) } == true }
        click(template(again)!!.requireView(), "Next")
        idleUntil { client.server.answers.values.any { "speak-q-1" in it } }
        // The seed's question speak-q-1 keeps its response filename, speak-1.m4a.
        assertEquals("speak-1.m4a", client.server.answers.values.firstNotNullOf { it["speak-q-1"] })
        // After the seed's item, the sitting moves on to this class's item, whose question text is
        // TEXT.
        idleUntil { template(again)?.let { TEXT in texts(it.requireView()) } == true }
        assertTrue(TEXT in texts(template(again)!!.requireView()))
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecreatedTemplateHandsItsItemInAtTheTimeLeft() {
        // The same item with a six-second limit, made anew by a rotation three seconds in: it is handed in three seconds later.
        client.server.addExamItem(Json.parseToJsonElement(READ_ALOUD_ITEM.replace("\"read-aloud-1\"", "\"read-aloud-3\"").replace("\"time_limit\": 60", "\"time_limit\": 6")).jsonObject)
        sittingOn("read-aloud-3", TestVariant.SPEAKING)
        val (controller, fragment) = openTemplate<ReadAloudTemplateFragment>(ViewIds.readAloudTemplateFragment, "read-aloud-3")
        idleUntil { "Record" in texts(fragment.requireView()) }
        // The start time is taken once Record shows, and the rotation follows three seconds later.
        val shown = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - shown >= 3000 }
        // The rotation rebuilds the activity and its fragments, so the time left after it must be
        // carried across the rebuild.
        recreateThemed(controller)

        val exam = GlobalContext.get().get<AnswerState>()
        fun sent() = runBlocking { exam.observeSessions().first() }.cachedResponses.filter { it.questionId == "read-aloud-q-1" }
        // Eight seconds after it showed (a fresh count after the rotation would take nine).
        idleUntil { sent().isNotEmpty() || System.currentTimeMillis() - shown >= 8000 }
        // With about three seconds left the response comes near six seconds; the wait stops at
        // eight, so sent() is still empty if the count restarted.
        assertEquals(listOf(true to SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE), sent().map { it.isPenalised to it.overrideReason })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The item with a three-second limit, the in-progress screen's leave dialog over it: its time stands till the dialog closes. */
    @Test
    fun theItemsTimeStandsWhileTheLeaveDialogShows() {
        client.server.addExamItem(Json.parseToJsonElement(READ_ALOUD_ITEM.replace("\"read-aloud-1\"", "\"read-aloud-4\"").replace("\"time_limit\": 60", "\"time_limit\": 3")).jsonObject)
        val sittingId = sittingOn("read-aloud-4", TestVariant.SPEAKING)
        // Opens the in-progress screen on the seated item with the leave dialog over it, and
        // returns the activity and the graph's host.
        val (controller, host) = leaveDialogOverTheTemplate("SPEAKING_FLOW")
        val opened = System.currentTimeMillis()
        // Polls for eight seconds, well past the three-second limit; any answer kept in that time
        // would mean the time ran on under the dialog.
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() || System.currentTimeMillis() - opened >= 8000 }
        assertEquals(emptyMap<String, String>(), client.server.answers[sittingId].orEmpty())
        // Popping the back stack closes the dialog, and the item's time then counts down to its
        // end.
        host.navController.popBackStack()
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        // The timed-out hand-in keeps only the item's one question.
        assertEquals(setOf("read-aloud-q-1"), client.server.answers[sittingId].orEmpty().keys)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /**
         * TEXT is put into READ_ALOUD_ITEM as its question, so the text the template shows is that
         * question.
         */
        const val TEXT = "The library opens at nine o'clock every morning."
        /**
         * The tests derive copies by replacing the exact substrings "read-aloud-1" in quotes and
         * "time_limit": 60, so these spellings must stay. The question id read-aloud-q-1 is not
         * changed, because the quoted match needs a closing quote right after the 1.
         */
        const val READ_ALOUD_ITEM = """{
            "section": {"section_id": "speaking-main", "index": 0, "type": "SPEAKING_READ_ALOUD", "display_name": "Speaking", "description": "Read aloud."},
            "item": {
                "template": "READ_ALOUD", "item_id": "read-aloud-1", "instruction": "Read the text aloud.", "time_limit": 60,
                "q_and_a": [{"question_id": "read-aloud-q-1", "question": "$TEXT", "instructions": ["Press Record and read."],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "read-aloud-answer.m4a"}]
            },
            "answers": {"read-aloud-q-1": "read-aloud-answer.m4a"}
        }"""
    }
}
