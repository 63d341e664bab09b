/*
 * Submits locked-in answers through SubmitAnswersInteractor and checks what reaches the server:
 * the score, the connect code applied to the sitting, and the store review request. lockIn saves a
 * one-answer performance, for sitting-9 unless another id is given. The tests that expect the
 * sitting on the server add a matching in-progress SittingDto before submitting. The After hook
 * clears the connect code data before it stops the client, so a code saved by one test is not
 * active in the next.
 */
package com.valviren.mpp.domain.score.interactors

import app.activation3.ActivationStatus
import app.connectcode.ConnectCodeDataSource
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.dashboard.models.review.ReviewCriteria
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.score.models.Score
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** Answers submitted through the started application's interactor: scored, then the active connect code applied to the sitting. */
@RunWith(RobolectricTestRunner::class)
class SubmitAnswersInteractorTest {
    private val client = SignedInClient()
    private val userId = client.signUp("submit@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }
    /**
     * Read from Koin at construction, after the user id has been provided.
     */
    private val connectInfo = koin.get<ConnectCodeDataSource>()

    @After
    fun stop() = runBlocking {
        connectInfo.clearConnectCodeData()
        client.stop()
    }

    private fun lockIn(sittingId: String = "sitting-9") = runBlocking {
        val answers = listOf(ValidatedAnswer(true, "item", "q-1", "q-1-b"))
        koin.get<AssessmentPerformanceRepository>().saveAssessmentPerformance(false, userId, sittingId, AssessmentType.CRELLA72V1, answers)
    }

    @Test
    fun theActiveConnectCodeIsAppliedToTheScoredSitting() = runBlocking {
        // Saving connect info with ACTIVATED status makes it the code that submitAnswers applies
        // to the sitting.
        connectInfo.saveConnectInfo(ConnectInfoDTO("GLOBEX-77", "Globex", ActivationStatus.ACTIVATED, null, null, null))
        client.server.addSitting(userId, SittingDto("sitting-9", Clock.System.now(), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.IN_PROGRESS))
        lockIn()

        val score = koin.get<SubmitAnswersInteractor>().submitAnswers() as ResultWrapper.Success<Score>
        // A single answer to q-1 gives 225, against 475 for three right of four and 599 for four
        // of four in the other score tests.
        assertEquals(225, score.data.englishScore)
        // connectActivations is keyed by the pair of user id and sitting id.
        assertEquals("GLOBEX-77", client.server.connectActivations[userId to "sitting-9"])
        // The sitting lists the code it was shared with, with its employer.
        assertEquals("Globex", client.server.sittings.getValue(userId).single().connectCodeWrappers!!.single().companyName)
    }

    @Test
    fun withNoConnectCodeKeptTheSittingIsScoredAndNoCodeApplied() = runBlocking {
        // Also cleared at the start, so this test does not depend on the previous test's After
        // hook having run.
        connectInfo.clearConnectCodeData()
        lockIn()

        assertTrue(koin.get<SubmitAnswersInteractor>().submitAnswers() is ResultWrapper.Success)
        assertTrue(client.server.connectActivations.isEmpty())
    }

    @Test
    fun theSecondScoredSittingAsksForAStoreReview() = runBlocking {
        val reviews = koin.get<ReviewRepository>()
        for (sittingId in listOf("sitting-1", "sitting-2")) {
            // Before each of the two submissions, no review request arrives within 500 ms;
            // withTimeoutOrNull turns that wait into null.
            assertNull(withTimeoutOrNull(500) { reviews.getReviewRequest().first() })
            client.server.addSitting(userId, SittingDto(sittingId, Clock.System.now(), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.IN_PROGRESS))
            lockIn(sittingId)
            assertTrue(koin.get<SubmitAnswersInteractor>().submitAnswers() is ResultWrapper.Success)
        }
        // After the second scored sitting a request does arrive, with the TOTAL_SITTINGS_SCORED
        // criterion; the 5 s timeout allows it to be emitted asynchronously.
        assertEquals(ReviewCriteria.TOTAL_SITTINGS_SCORED, withTimeout(5_000) { reviews.getReviewRequest().first() }.criteria)
    }
}
