/*
 * Reads the score screen's data from ScoreDisplayInteractor for sittings made in two ways. Some
 * are made through the exam remote data source by creating an exam, submitting responses and
 * fetching the sitting. Another is made by adding a SittingDto straight to the server. The first
 * value of the interactor's flow is then compared field by field: score, CEFR level, UI type,
 * security mode and the connect code's company.
 */
package com.valviren.mpp.domain.score.interactors

import app.brivalia.SytarelEventType
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import app.remote.ExamRemoteDataSource
import com.valviren.kmp.core.data.dtos.ConnectCodeWrapperDTO
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** The score screen's data, as the started application's Koin gives it from the server replacement's sittings. */
@RunWith(RobolectricTestRunner::class)
class ScoreDisplayInteractorTest {
    private val client = SignedInClient()
    private val userId = client.signUp("score@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /**
     * Builds a response with a single answer for the given question and option, not penalised and
     * with no override reason.
     */
    private fun answer(question: String, option: String) = ResponseDTO(_questionId = question, _answerIds = listOf(option),
        isPenalised = false, overrideReason = SytarelEventType.NONE)

    @Test
    fun anEndedExamShowsTheScoreGradedFromItsAnswers() = runBlocking {
        val exams = koin.get<ExamRemoteDataSource>()
        // An empty connect code here, which the last assertion matches with a null company name.
        val exam = exams.createExam(TestVariant.CORE_SKILLS, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        // All four right (the seed's right options).
        exams.submitResponses(listOf(answer("q-1", "q-1-b"), answer("q-2", "q-2-b"), answer("q-3", "q-3-a"), answer("q-4", "q-4-c"))).getOrThrow()
        // Fetched only once all four responses are in; each getOrThrow fails the test if that step
        // is refused.
        exams.fetchSitting(exam.sittingId).getOrThrow()

        val shown = koin.get<ScoreDisplayInteractor>().getScoreDisplayData(exam.sittingId).first()
        assertEquals(exam.sittingId, shown.sittingId)
        // Four right out of four gives 599 and C1; for comparison, three right out of four in the
        // scoring test gives 475.
        assertEquals(599, shown.englishScore)
        assertEquals(CefrLevel.C1, shown.cefrScore)
        // A core skills exam shows under the CORE UI type.
        assertEquals(TestSection.CORE, shown.assessmentUIType)
        assertEquals(SecurityMode.EXAM, shown.securityMode)
        assertEquals(null, shown.connectCompanyName)
    }

    @Test
    fun anExamStartedWithAConnectCodeShowsItsModeAndTheCodesCompany() = runBlocking {
        val exams = koin.get<ExamRemoteDataSource>()
        // Created in OPEN mode with a connect code, and the company name shown is the one the
        // server holds for that code.
        val exam = exams.createExam(TestVariant.CORE_SKILLS, SecurityMode.OPEN, "GLOBEX-77", "journey-1", emptyMap()).getOrThrow()
        exams.fetchSitting(exam.sittingId).getOrThrow()

        val shown = koin.get<ScoreDisplayInteractor>().getScoreDisplayData(exam.sittingId).first()
        assertEquals(SecurityMode.OPEN, shown.securityMode)
        assertEquals("Globex", shown.connectCompanyName)
    }

    @Test
    fun aWritingAndSpeakingSittingShowsAsWritingWithItsConnectCompany() = runBlocking {
        // The sitting lists two formats, speaking then writing, and has no security mode; the
        // interactor shows it as WRITING and turns the null mode into UNKNOWN.
        client.server.addSitting(userId, SittingDto(
            "both", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.SPEAKING, TestFormat.WRITING), TestSessionStatus.COMPLETED,
            _securityMode = null, _connectCodeWrappers = listOf(ConnectCodeWrapperDTO("ACME-2026", "Acme")),
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(410)
        ))

        val shown = koin.get<ScoreDisplayInteractor>().getScoreDisplayData("both").first()
        assertEquals(TestSection.WRITING, shown.assessmentUIType)
        assertEquals(SecurityMode.UNKNOWN, shown.securityMode)
        assertEquals("Acme", shown.connectCompanyName)
        // The shown score is the DTO's own 410, because this sitting was added directly rather
        // than graded from responses.
        assertEquals(410, shown.englishScore)
    }
}
