/*
 * Checks that a listening item whose audio cannot be fetched sends the in-progress screen to the
 * loading error, and that pressing retry fetches once more. Setup signs a user in on the server
 * replacement and loads a core-skills sitting. It then moves the sitting past the section start to
 * the listening item. A background scope counts download failures from the shared download
 * session. The test waits for that count to stop changing, presses retry, and expects exactly one
 * more failure while the error screen stays shown.
 */
package com.valviren.features.languagetest.loadingerror

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.assessment.ViewIds
import app.chunk.DownloadFailure
import app.chunk.DownloadSession
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import exam.flow.SectionStartConsumer
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The in-progress screen over a sitting whose listening item's audio cannot be fetched from the server replacement:
 * the test's states go to the loading error, whose retry fetches the item's assets again.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingErrorFragmentTest {
    private val client = SignedInClient().also {
        // The placeholder in the item's audio URL is swapped for this server's base URL, so the
        // fetch goes to a path the test expects to fail on this server.
        it.server.addExamItem(Json.parseToJsonElement(LISTENING_ITEM.replace("BASE_URL", it.server.baseUrl)).jsonObject)
    }
    private val userId = client.signUp("loading-error@example.com")
    /**
     * Koin is read only after the user is signed up, so the user id given here is the new
     * account's.
     */
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
    /**
     * Download events are collected on Default so the counting keeps going while the main looper
     * is only advanced by hand.
     */
    private val watcher = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        // The collector is stopped first, then the activity is torn down and its queued
        // main-looper work is drained, and only then is the server stopped.
        watcher.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        client.stop()
    }

    @Test
    fun aFailedDownloadShowsTheErrorAndItsRetryFetchesAgain() {
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            // The sitting goes on to the listening item, past its section's start.
            koin.get<AnswerState>().selectItem("listen-err").getOrThrow()
            koin.get<SectionStartConsumer>().consumeSectionStart("listening-err").getOrThrow()
        }
        val failures = AtomicInteger()
        // This collector starts before the screen opens, so failures from the screen's first fetch
        // are counted too.
        koin.get<DownloadSession>().events.onEach { if (it is DownloadFailure) failures.incrementAndGet() }.launchIn(watcher)
        val host = hostTestGraph(controller.get())
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "CORE_SKILLS_FLOW"))
        val screen = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
        val states = screen.getNavController()

        idleUntil { states.currentDestination?.id == ViewIds.loadingErrorFragment && screen.view?.findViewById<View>(R.id.btn_loading_error_retry) != null }
        assertEquals(ViewIds.loadingErrorFragment, states.currentDestination!!.id)
        // The first fetch's failures have all arrived before the retry (none for a second).
        var failed: Int
        // The loop ends once a whole round, about one real second plus one second of looper time,
        // adds no failures. For example, if the count is 2 before a round and still 2 after it,
        // failed stays at 2.
        do {
            failed = failures.get()
            repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        } while (failures.get() != failed)
        assertTrue(failed > 0)

        screen.requireView().findViewById<View>(R.id.btn_loading_error_retry)!!.performClick()
        idleUntil { failures.get() > failed && states.currentDestination?.id == ViewIds.loadingErrorFragment }
        // With failed at 2, the retry must bring the count to exactly 3. That is one failure per
        // fetch and no duplicate events.
        assertEquals(failed + 1, failures.get())
        assertEquals(ViewIds.loadingErrorFragment, states.currentDestination!!.id)
    }

    private companion object {
        const val LISTENING_ITEM = """{
            "section": {"section_id": "listening-err", "index": 1, "type": "LISTENING", "display_name": "Listening", "description": "Listen."},
            "item": {
                "template": "MCQ_LISTENING", "item_id": "listen-err", "instruction": "Listen to the announcement.",
                "assets": {"audio": ["BASE_URLmissing/listen-err.mp3"]}, "time_limit": 60,
                "q_and_a": [{"question_id": "listen-err-q", "question": "Which platform?",
                    "options": [{"value": "One", "option_id": "listen-err-q-a"}, {"value": "Two", "option_id": "listen-err-q-b"}]}]
            },
            "answers": {"listen-err-q": "listen-err-q-b"}
        }"""
    }
}
