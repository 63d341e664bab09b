/*
 * Runs the started application's exam remote side against the server replacement behind
 * SignedInClient, with the signed-up user id handed to the app through provideUserId before any
 * Koin object is fetched. The first test creates an exam, submits answers, fetches the graded
 * sitting, checks the token list and sees a later submission refused. The second loads an exam
 * through ExamLoader and then submits through a fresh ExamSessionCoordinator that opened no
 * sitting itself, checking the answer lands in the sitting the session holds.
 */
package app.remote

import app.brivalia.SytarelEventType
import app.core.model.TopicApi
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import app.payment.TokenSource
import app.repository.AnswerState
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillTitleItemDTO
import exam.coordinator.ExamSessionCoordinator
import exam.flow.ExamLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** An exam opened, answered and ended through the started application's remote side, on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ExamRemoteDataSourceTest {
    /**
     * Field order matters: the client is built and signed up before the user id is handed to the
     * app below.
     */
    private val client = SignedInClient()
    private val userId = client.signUp("exam@example.com")
    /**
     * provideUserId runs as the Koin context is first taken, so the objects fetched from it
     * afterwards can use this user.
     */
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /**
     * A response with one chosen option, not penalised and with no override reason.
     */
    private fun answer(question: String, option: String) = ResponseDTO(_questionId = question, _answerIds = listOf(option),
        isPenalised = false, overrideReason = SytarelEventType.NONE)

    @Test
    fun answeredItemsLeaveTheProgressAndTheEndedSittingIsGradedFromThem() = runBlocking {
        val exams = koin.get<ExamRemoteDataSource>()
        val exam = exams.createExam(TestVariant.CORE_SKILLS, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        assertEquals(TestSessionStatus.IN_PROGRESS, exam.status)
        assertEquals(TestVariant.CORE_SKILLS, exam.assessmentType)
        // Each recommendation must be a gap-fill item with exactly one task; single() throws
        // otherwise.
        val questions = exam.progress.recommendations.map { (it.item as GapFillTitleItemDTO).tasks.single() }
        assertEquals(4, questions.size)

        // Two right (the seed's q-1-b and q-2-b), one wrong, one left open.
        val progress = exams.submitResponses(listOf(answer("q-1", "q-1-b"), answer("q-2", "q-2-b"), answer("q-3", "q-3-c"))).getOrThrow()
        // The count includes the wrong answer: all three answered items count as solved, leaving
        // only item-4 recommended.
        assertEquals(3, progress.totalItemsSolved)
        assertEquals(listOf("item-4"), progress.recommendations.map { it.item.id })

        // The sitting is graded from the two right answers, giving an English score of 350 and
        // CEFR level B1.
        val graded = exams.fetchSitting(exam.sittingId).getOrThrow()
        assertEquals(GradingStatus.GRADED, graded.gradingStatus)
        assertEquals(350, graded.score!!.englishScore)
        assertEquals(CefrLevel.B1, graded.score!!.cefrScore)
        // The token source lists exactly this one sitting.
        assertEquals(listOf(exam.sittingId), koin.get<TokenSource>().get().getOrThrow().map { it.id })

        // Once graded the sitting is no longer in progress, so a further answer fails with the
        // server's message.
        val refused = exams.submitResponses(listOf(answer("q-4", "q-4-c"))).exceptionOrNull()!!
        assertEquals("Sitting is not in progress", refused.message)
    }

    @Test
    fun aRemoteSideThatOpenedNoSittingSendsTheAnswersToTheSessionsSitting() = runBlocking {
        // The assessment type is set on TopicApi before loading so the loaded exam is a core
        // skills one.
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        // The session's sitting id is read from the first stored test data through title().
        val sittingId = koin.get<AnswerState>().getTestDataFlow().first().title()

        // As after the app started again over the session it kept on the device: its remote side opened no sitting.
        val remote = ExamSessionCoordinator(koin.get(), koin.get(), koin.get(), koin.get())
        // With no sitting of its own, the coordinator sends to the session's sitting, and the
        // progress then drops item-1.
        val progress = remote.submitResponses(listOf(answer("q-1", "q-1-b"))).getOrThrow()
        assertEquals(listOf("item-2", "item-3", "item-4"), progress.recommendations.map { it.item.id })
        // The server's answers, keyed by sitting and then by question, hold the chosen option.
        assertEquals("q-1-b", client.server.answers.getValue(sittingId)["q-1"])
    }
}
