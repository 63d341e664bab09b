/*
 * Reads the in-progress exam state from the flow provider for a core-skills exam. Before each
 * test, the assessment type is set, the exam is loaded and the cache is initialized, in that
 * order. Each test reads the first state buildFlow gives, or the first non-loading state: a
 * section start, then a gap-fill title item once it is consumed, then section completion and a
 * terminal event after every item is answered. Other tests cover answers handed in while the
 * server is stopped, which are sent later or shown as a submission error, and an INTERRUPT step.
 * Answer work runs on Dispatchers.Default jobs that runBlocking awaits one at a time.
 */
package exam.flow

import app.core.model.TopicApi
import app.exam.model.GapFillTitleItem
import app.exam.model.SectionCompleted
import app.exam.model.SectionInterruptFlow
import app.exam.model.SectionStart
import app.exam.model.TerminalEvent
import app.exam.model.ErrorState
import app.exam.model.ExamErrorType
import app.exam.model.LoadingState
import app.exam.model2.TimeoutType
import app.flow.SytarelStateStore
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.step.StepType
import app.template.McqGapfillTitleTemplateFactory
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/**
 * The in-progress screen's exam state, as the started application's Koin gives it: a core-skills exam opened on the
 * server replacement and started by the screen's cache initializer.
 */
@RunWith(RobolectricTestRunner::class)
class CombinedFlowProviderTest {
    private val client = SignedInClient()
    /**
     * JUnit builds a new instance for each test method, so each test signs up its own user before
     * Koin is read.
     */
    private val userId = client.signUp("state@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @Before
    fun start() = runBlocking {
        // The type is set before the load, which loads this type's exam.
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        // Arguments: no restart, exam security mode, journey "journey-1". getOrThrow makes a
        // failed load fail setup, not the test body.
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()
    }

    @After
    fun stop() = client.stop()

    @Test
    fun aStartedExamOpensWithItsCurrentItemsSectionStart() = runBlocking {
        // buildFlow is called afresh, and first() takes its first emission; the 10,000 ms timeout
        // stops a flow that never emits.
        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first() }

        assertEquals(SectionStart("reading-1"), state)
    }

    @Test
    fun onceItsSectionStartIsConsumedTheFirstItemGoesToItsTemplate() = runBlocking {
        koin.get<SectionStartConsumer>().consumeSectionStart("reading-1").getOrThrow()

        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first() }

        // state.toString() is the failure message, so a wrong state is printed when the assertion
        // fails.
        assertTrue(state.toString(), state is GapFillTitleItem)
        assertEquals("item-1", (state as GapFillTitleItem).itemId)
    }

    @Test
    fun onceEveryItemIsAnsweredTheSectionAndThenTheExamEnd() = runBlocking {
        koin.get<SectionStartConsumer>().consumeSectionStart("reading-1").getOrThrow()
        val exam = koin.get<AnswerState>()
        // Each item's answer (the seed's item-n asks q-n) is handed in, then the step after it, in a job of its own as a screen's.
        while (true) {
            // The elvis break ends the loop once the session has no current item.
            val itemId = exam.observeSessions().first().currentItem?.item?.id ?: break
            CoroutineScope(Dispatchers.Default).async {
                // The question id comes from the item id: item-3 becomes q-3. Answer "a", time 0,
                // no trailing argument.
                koin.get<ExamRepository>().solveMcq("a", "q-" + itemId.removePrefix("item-"), itemId, 0L, TemplateType.MCQ_GAPFILL_TITLE, null).getOrThrow()
                // produceStep runs after each answer; the next iteration then reads the session's
                // current item again.
                koin.get<StepProvider>().produceStep().getOrThrow()
            }.await()
        }

        // first { it !is LoadingState } skips loading emissions, so the check lands on the settled
        // state.
        assertEquals(SectionCompleted("reading-1"), withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first { it !is LoadingState } })
        // Loading the completed section's cache is what moves the flow on to the terminal event.
        koin.get<CacheInitializer>().loadCache("reading-1").getOrThrow()
        assertEquals(TerminalEvent, withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first { it !is LoadingState } })
    }

    @Test
    fun anAnswerTheServerCannotTakeIsKeptAndSentOnceItCan() = runBlocking {
        koin.get<SectionStartConsumer>().consumeSectionStart("reading-1").getOrThrow()
        val exam = koin.get<AnswerState>()
        // The gap-fill title's time end hands its item in (as its view model does), first with the connection lost.
        suspend fun handIn(item: String) = CoroutineScope(Dispatchers.Default).async {
            koin.get<McqGapfillTitleTemplateFactory>().createMcqGapfillTitleTemplate("item-$item", "q-$item", "a", 1L, TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE)
        }.await()
        // With the server stopped, the first hand-in cannot reach it.
        client.server.stop()
        handIn("1")
        // The session still moves on to item-2 when the send has failed.
        assertEquals("item-2", exam.observeSessions().first().currentItem?.item?.id)

        client.server.start()
        handIn("2")
        // single() requires one entry in the server's answers map. Its keys must be q-1 and q-2,
        // so the answer held back from the first hand-in was sent with the second.
        assertEquals(setOf("q-1", "q-2"), client.server.answers.values.single().keys)
    }

    @Test
    fun aSectionAnsweredWithTheConnectionLostShowsTheSubmissionErrorWhoseRetrySendsIt() = runBlocking {
        koin.get<SectionStartConsumer>().consumeSectionStart("reading-1").getOrThrow()
        val exam = koin.get<AnswerState>()
        client.server.stop()
        while (true) {
            val itemId = exam.observeSessions().first().currentItem?.item?.id ?: break
            CoroutineScope(Dispatchers.Default).async {
                // itemId is passed as-is, and q-n is built from it as above.
                koin.get<McqGapfillTitleTemplateFactory>().createMcqGapfillTitleTemplate(itemId, "q-" + itemId.removePrefix("item-"), "a", 1L, TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE)
            }.await()
        }
        // Past the loading state of a submission still running (its failure then leaves the answers pending).
        assertEquals(ErrorState(ExamErrorType.RESPONSE_SUBMISSION_ERROR), withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first { it !is LoadingState } })

        // The loading error's retry (ModeDispatch) runs the step once the connection is back.
        client.server.start()
        // With the connection back, one produceStep sends the pending answers, and the section
        // completes.
        CoroutineScope(Dispatchers.Default).async { koin.get<StepProvider>().produceStep().getOrThrow() }.await()
        assertEquals(SectionCompleted("reading-1"), withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first { it !is LoadingState } })
    }

    @Test
    fun aProctoringInterruptTakesOverTheSection() = runBlocking {
        // The step store is set before the flow is built, so its first emission is the interrupt.
        koin.get<SytarelStateStore>().setState(StepType.INTERRUPT)

        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first() }

        assertEquals(SectionInterruptFlow, state)
    }
}
