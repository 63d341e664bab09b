package app.storage2

import app.core.time.ScopeCreator
import app.exam.model.ResponseOverride
import app.exam.state.ExamStateSaver
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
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

/**
 * The exam session through the started app's definitions: started, kept in the settings store and
 * read back by a new repository, and an answer sent and cached. The server's exam calls are data5's
 * (ExamApi); until they are built the test hands in a remote that answers as the server does.
 */
@RunWith(RobolectricTestRunner::class)
class ExamSessionRepositoryTest {
    private val sent = mutableListOf<ResponseDTO>()
    private val remote = object : ExamRemoteDataSource {
        var variant = TestVariant.SPEAKING
        override suspend fun fetchSitting(sittingId: String): Result<SittingDto> = Result.failure(NotImplementedError())
        override suspend fun createExam(testVariant: TestVariant, securityMode: SecurityMode, androidId: String, accessToken: String, options: Map<String, String>) =
            Result.success(ExamDTO("s1", securityMode, TestSessionStatus.IN_PROGRESS, ContentConfigurationDTO(), null, ExamProgressDTO(0, emptyList()), testVariant, "{}"))
        override suspend fun submitResponses(responses: List<ResponseDTO>): Result<ExamProgressDTO> {
            sent += responses
            return Result.success(ExamProgressDTO(sent.size, emptyList()))
        }
    }

    private fun started(): AnswerState = runBlocking {
        loadKoinModules(module { single<ExamRemoteDataSource> { remote } })
        ScopeCreator(0).createScopes().getOrThrow()
        GlobalContext.get().get<AnswerState>().also { it.startObserving() }
    }

    @Test
    fun aStartedExamIsKeptAndReadBackByANewRepository() = runBlocking {
        val exam = started()
        assertTrue(exam.startExam(TestVariant.MINI_SPEAKING, SecurityMode.EXAM, "device", "token", emptyMap()).isSuccess)
        assertTrue(exam.getTestDataFlow().first() is SpeakingExamPropertiesDTO)

        val koin = GlobalContext.get()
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
    fun anAnswerIsSentWithItsTimeoutAndCached() = runBlocking {
        val exam = started()
        exam.startExam(TestVariant.SPEAKING, SecurityMode.EXAM, "device", "token", emptyMap())
        val timeout = ResponseOverride(true, "ANDROID 3.11.1", SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE)

        val response = exam.submitAnswer(listOf("a"), "item1", "q1", TaskType.SOLVE_MCQ, preMarkingTimeoutType = timeout).getOrThrow()

        assertEquals(listOf(response), sent)
        assertEquals("q1" to "item1", response.questionId to response.itemId)
        assertTrue(response.isPenalised)
        assertEquals(SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE, response.overrideReason)
        val session = exam.observeSessions().first()
        assertEquals(listOf(response), session.cachedResponses)
        assertEquals(1, session.activeProgress?.totalItemsSolved)
    }
}
