/*
 * Runs the exam session through the app's Koin definitions, with the remote data source replaced
 * by an in-memory object that answers as the server does and records every submitted response.
 * started() loads that remote into Koin, creates the app's scopes and returns the AnswerState with
 * observation begun; each test first starts an exam through it. The tests then check the
 * properties each variant gets, a new ExamSessionRepository built over the same storage reading
 * the session back, an MCQ answer being sent, cached, penalised and logged to analytics, and a
 * read-aloud answer plus its sync being sent twice but cached once.
 */
package app.storage2

import app.core.time.ScopeCreator
import app.exam.model2.TimeoutType
import app.exam.speaking.ReadAloudHandler
import app.exam.state.ExamStateSaver
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import app.recording.model.RecordingMode
import app.brivalia.SytarelEventType
import app.remote.ExamRemoteDataSource
import app.repository.AnswerState
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ExamDTO
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.contentconfig.ContentConfigurationDTO
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.examproperties.WritingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType
import com.valviren.kmp.exam.domain.models.TemplateType
import com.google.firebase.analytics.FirebaseAnalytics
import exam.flow.ExamRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The exam session through the started app's definitions: started, kept in the settings store and
 * read back by a new repository, and an answer sent and cached. The server's exam calls are data5's
 * (ExamApi); until they are built the test hands in a remote that answers as the server does.
 */
@RunWith(RobolectricTestRunner::class)
class ExamSessionRepositoryTest {
    /**
     * Every response passed to submitResponses, in order, across the whole test.
     */
    private val sent = mutableListOf<ResponseDTO>()
    private val remote = object : ExamRemoteDataSource {
        var variant = TestVariant.SPEAKING
        // Fetching a sitting is not served here; any path reaching it gets a failure result.
        override suspend fun fetchSitting(sittingId: String): Result<SittingDto> = Result.failure(NotImplementedError())
        // Always answers with sitting "s1", in progress, with zero items solved, for whatever
        // variant and security mode were asked.
        override suspend fun createExam(testVariant: TestVariant, securityMode: SecurityMode, androidId: String?, accessToken: String?, options: Map<String, String>) =
            Result.success(ExamDTO("s1", securityMode, TestSessionStatus.IN_PROGRESS, ContentConfigurationDTO(), null, ExamProgressDTO(0, emptyList()), testVariant, "{}"))
        // The progress returned counts every response sent so far: after one answer this is
        // ExamProgressDTO(1, …), which the session then shows as one item solved.
        override suspend fun submitResponses(responses: List<ResponseDTO>): Result<ExamProgressDTO> {
            sent += responses
            return Result.success(ExamProgressDTO(sent.size, emptyList()))
        }
    }

    /**
     * The module is loaded before AnswerState is resolved, so anything built at that point gets
     * this remote instead of the app's. The scopes must exist before the session starts, and
     * observation is begun before the test starts an exam.
     */
    private fun started(): AnswerState = runBlocking {
        loadKoinModules(module { single<ExamRemoteDataSource> { remote } })
        ScopeCreator(0).createScopes().getOrThrow()
        GlobalContext.get().get<AnswerState>().also { it.startObserving() }
    }

    @Test
    fun aStartedExamIsKeptAndReadBackByANewRepository() = runBlocking {
        val exam = started()
        // A mini-speaking exam is still given speaking properties, so the properties follow the
        // speaking family rather than the exact variant.
        assertTrue(exam.startExam(TestVariant.MINI_SPEAKING, SecurityMode.EXAM, "device", "token", emptyMap()).isSuccess)
        assertTrue(exam.getTestDataFlow().first() is SpeakingExamPropertiesDTO)

        val koin = GlobalContext.get()
        // The new repository shares the saver, scope provider and storage but none of the first
        // one's memory, so the sitting id and variant it reports come from what was persisted.
        val restored = ExamSessionRepository(remote, koin.get<ExamStateSaver>(), (exam as ExamSessionRepository).scopeProvider, exam.examStorage)
        assertEquals("s1", restored.observeSessions().first().sittingId)
        assertEquals(TestVariant.MINI_SPEAKING, restored.observeTestData().first())
    }

    @Test
    fun aWritingExamHasWritingProperties() = runBlocking {
        val exam = started()
        exam.startExam(TestVariant.WRITING, SecurityMode.EXAM, "device", "token", emptyMap())
        assertTrue(exam.getTestDataFlow().first() is WritingExamPropertiesDTO)
    }

    @Test
    fun anAnswerIsSentWithItsTimeoutCachedAndLogged() = runBlocking {
        val exam = started()
        exam.startExam(TestVariant.SPEAKING, SecurityMode.EXAM, "device", "token", emptyMap())
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

        val answers = GlobalContext.get().get<ExamRepository>()
        // The timeout type marks this as an item that timed out without a response; the asserts
        // below check the penalty and override reason it produces.
        val response = answers.solveMcq("a", "q1", "item1", 40L, TemplateType.MCQ_GAPFILL_TITLE, TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE).getOrThrow()

        assertEquals(listOf(response), sent)
        // The response carries the question and item ids, followed by the chosen answer ids.
        assertEquals(listOf("q1", "item1", "a"), listOf(response.questionId, response.itemId) + response.answerIds)
        assertTrue(response.isPenalised)
        assertEquals(SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE, response.overrideReason)
        assertEquals(TaskType.SOLVE_MCQ, response.taskType)
        val session = exam.observeSessions().first()
        assertEquals(listOf(response), session.cachedResponses)
        // Taken from the remote's returned progress, not counted locally.
        assertEquals(1, session.activeProgress?.totalItemsSolved)
        // The analytics event is logged asynchronously, so the test polls for up to five seconds,
        // locking the analytics instance while reading its recorded events.
        val deadline = System.currentTimeMillis() + 5000
        fun logged() = synchronized(firebase) { firebase.events.filter { it.key == "TST_ANSWER" }.map { it.value } }
        while (logged().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("s1", logged().single().getString("sitting_id"))
    }

    @Test
    fun aSpokenAnswerHandedInAndSyncedIsCachedOnce() = runBlocking {
        val exam = started()
        exam.startExam(TestVariant.SPEAKING, SecurityMode.EXAM, "device", "token", emptyMap())
        // The recording must exist at the path the session resolves for it before the handler
        // runs, or it would have nothing to send.
        File(exam.resolveExamData("answer.m4a", RecordingMode.RECORDING).getOrThrow()).writeText("audio")

        // As the read-aloud template hands its recording in: the answer, then the step's sync of the cached responses.
        GlobalContext.get().get<ReadAloudHandler>().runReadAloud("item1", "q1", "answer.m4a", TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE).getOrThrow()

        // The same question goes out twice: once as the answer, and again in the step's sync of
        // the cached responses.
        assertEquals(listOf("q1", "q1"), sent.map { it.questionId })
        // Despite the two sends, the session caches the response only once.
        assertEquals(listOf("q1"), exam.observeSessions().first().cachedResponses.map { it.questionId })
    }
}
