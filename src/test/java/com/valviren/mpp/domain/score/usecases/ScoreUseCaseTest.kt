/*
 * Scores a locked-in performance through ScoreAnswersUseCase and checks the returned score, the
 * stored last score, the analytics and crash counts, and the server's own scores. lockIn saves
 * four answers for sitting-1, three of them right. Each test that needs a performance calls lockIn
 * first; the last test has none. Event counts are taken just before and after the call, so only
 * this call's events are compared.
 */
package com.valviren.mpp.domain.score.usecases

import apiclient.ApiRequest
import apiclient.ApiVersion
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.core.usecases.GetScoreUseCase
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.score.models.CEFRScore
import com.valviren.mpp.domain.score.models.Score
import com.valviren.mpp.domain.score.repositories.ScoringRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** A locked-in performance scored through the started application's ScoreUseCase on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ScoreUseCaseTest {
    private val client = SignedInClient()
    private val userId = client.signUp("scoring@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }
    private val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun stop() = client.stop()

    private fun lockIn() = runBlocking {
        // Three of the seed's four questions answered right.
        val answers = listOf("q-1" to "q-1-b", "q-2" to "q-2-a", "q-3" to "q-3-a", "q-4" to "q-4-c")
            .map { (question, option) -> ValidatedAnswer(true, "item", question, option) }
        koin.get<AssessmentPerformanceRepository>().saveAssessmentPerformance(false, userId, "sitting-1", AssessmentType.CRELLA72V1, answers)
    }

    /**
     * Counts events with this key, read under the recorder's lock like every other access here.
     */
    private fun events(name: String) = synchronized(analytics) { analytics.events.count { it.key == name } }

    @Test
    fun aLockedInPerformanceIsScoredOnTheServerFromItsAnswers() = runBlocking {
        lockIn()
        val fetched = events("SCR_FETCHED")
        val score = (koin.get<ScoreAnswersUseCase>().scoreAnswers() as ResultWrapper.Success<Score>).data

        assertEquals("sitting-1", score.id)
        // Three right out of four gives 475 and B2; the breakdown's reading part carries the same
        // 475, while its grammar part is A0.
        assertEquals(475, score.englishScore)
        assertEquals(CEFRScore.B2, score.cefrScore)
        assertEquals(475, score.breakdown.readingResult.englishscore)
        assertEquals(CEFRScore.A0, score.breakdown.grammarResult.cefr)
        // GetScoreUseCase then returns the same 475 as the last score, so scoring also stores the
        // result.
        assertEquals(475, (koin.get<GetScoreUseCase>().getLastScore() as ResultWrapper.Success<Score>).data.englishScore)
        assertEquals(fetched + 1, events("SCR_FETCHED"))
    }

    @Test
    fun theScoresEquivalentsComeUnderTheKeysOfTheFirstCommitsScoreDto() = runBlocking {
        lockIn()
        val score = (koin.get<ScoreAnswersUseCase>().scoreAnswers() as ResultWrapper.Success<Score>).data
        // The raw score response is fetched through the client's API with the user's id token and
        // a user_id header, so its JSON keys can be compared with the mapped score.
        val token = client.auth.getIdToken().getOrThrow()
        val answer = client.api.process<String>(
            ApiRequest(ApiVersion.V1_13, HttpMethod.Get, "/exam/score", token, ContentType.Application.Json, headers = mapOf("user_id" to userId))
        ).getOrThrow().let { Json.parseToJsonElement(it).jsonObject }

        // The held sittings.SittingDto's keys: "cambridge" and "ielts".
        assertEquals(score.cambridgeScore, answer.getValue("cambridge").jsonPrimitive.int)
        // The IELTS value is compared with the primitive's string content, while the Cambridge
        // value is read as an int.
        assertEquals(score.ieltsScore, answer.getValue("ielts").jsonPrimitive.content)
    }

    @Test
    fun aRefusedScoringIsLoggedAsFailedAndGivesNoScore() = runBlocking {
        lockIn()
        // Signing out before the call is what makes the server refuse the scoring.
        FirebaseAuth.getInstance().signOut()
        val failed = events("SCR_FAILED")

        assertTrue(koin.get<ScoreAnswersUseCase>().scoreAnswers() is ResultWrapper.Error)
        assertEquals(failed + 1, events("SCR_FAILED"))
        // After a refusal the server keeps no score at all.
        assertTrue(client.server.scores.isEmpty())
    }

    @Test
    fun withNoLockedInPerformanceNothingIsSentAndTheErrorIsReported() = runBlocking {
        // The error that it returns is the one reported (other tests' leftover work may report others meanwhile).
        val error = koin.get<ScoreAnswersUseCase>().scoreAnswers() as ResultWrapper.Error
        // The Crashlytics recorder's exceptions must include the very throwable carried by the
        // returned error.
        assertTrue(error.throwable in FirebaseCrashlytics.getInstance().exceptions)
        // With nothing scored, getLastScore gives NoScoreAvailable.
        assertTrue(koin.get<GetScoreUseCase>().getLastScore() is ScoringRepository.NoScoreAvailable)
        assertTrue(client.server.scores.isEmpty())
    }
}
