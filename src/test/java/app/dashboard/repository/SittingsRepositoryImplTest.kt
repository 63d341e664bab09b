/*
 * Seeds the server replacement with sittings for a signed-up user and reads them back through
 * repositories and the token source from the application's Koin. The scored list keeps only graded
 * core-skills sittings that have a score, newest first, and is held until a session-start clear
 * makes it fetch again. A second test covers the stored grading-pending id and what a failed fetch
 * returns.
 */
package app.dashboard.repository

import app.core.crypto.SessionStartedEvent
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.payment.TokenSource
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** The user's sittings, as the started application's Koin gives them from the server replacement. */
@RunWith(RobolectricTestRunner::class)
class SittingsRepositoryImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("sittings@example.com")
    /**
     * provideUserId runs while koin is initialised, after sign-up, so the resolved repositories
     * act for this user.
     */
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /**
     * The day is spliced in as one digit after a zero, so only days 1 to 9 give a valid timestamp;
     * a null score leaves the score object out.
     */
    private fun sitting(id: String, day: Int, skill: TestFormat, grading: GradingStatus, score: Int?) = SittingDto(
        id, Instant.parse("2026-05-0${day}T10:00:00Z"), listOf(skill), TestSessionStatus.COMPLETED,
        gradingStatus = grading, _score = score?.let { ScoreDto(it) }
    )

    @Test
    fun scoredCoreSkillsSittingsComeNewestFirstAndANewSessionFetchesThemAgain() = runBlocking {
        client.server.addSitting(userId, sitting("core-old", 1, TestFormat.CORE_SKILLS, GradingStatus.GRADED, 310))
        client.server.addSitting(userId, sitting("core-new", 3, TestFormat.CORE_SKILLS, GradingStatus.GRADED, 420))
        client.server.addSitting(userId, sitting("core-pending", 4, TestFormat.CORE_SKILLS, GradingStatus.PENDING, null))
        client.server.addSitting(userId, sitting("spoken", 2, TestFormat.SPEAKING, GradingStatus.GRADED, 380))
        client.server.addSitting(userId, sitting("unknown", 5, TestFormat.UNKNOWN, GradingStatus.GRADED, 500))
        // Going by the assertions below, TokenSource yields only graded core-skills sittings that
        // carry a score.
        val scored = koin.get<TokenSource>()

        // Newest first, so day 3 comes before day 1; the pending, speaking and unknown sittings
        // are left out.
        assertEquals(listOf("core-new", "core-old"), scored.get().getOrThrow().map { it.id })
        // The speaking sitting is still found by its own query.
        assertEquals("spoken", koin.get<SittingsRepository>().getLastCompletedSpeakingSittingFlow().first()!!.id)

        client.server.addSitting(userId, sitting("core-latest", 6, TestFormat.CORE_SKILLS, GradingStatus.GRADED, 450))
        // Still two: the first get cached the list, so the new sitting is not seen yet.
        assertEquals(2, scored.get().getOrThrow().size)
        // Clearing on SessionStartedEvent drops the cache, so the next get fetches again and puts
        // the day 6 sitting first.
        koin.get<SittingsRepositoryImpl>().clearStoredData(SessionStartedEvent.INSTANCE)
        assertEquals(listOf("core-latest", "core-new", "core-old"), scored.get().getOrThrow().map { it.id })
    }

    @Test
    fun theGradingPendingIdIsKeptAndAFailedFetchGivesNoSittings() = runBlocking {
        val sittings = koin.get<SittingsRepository>()
        sittings.setGradingPendingSittingID("s-1")
        // A second set replaces the first rather than adding to it.
        sittings.setGradingPendingSittingID("s-2")
        assertEquals("s-2", sittings.getGradingPendingSittingID().first())
        sittings.deleteGradingPendingSittingID()
        assertNull(sittings.getGradingPendingSittingID().first())

        // Stopping the client makes the fetch fail, and the flow then gives an empty list instead
        // of throwing.
        client.stop()
        assertEquals(emptyList<Any>(), sittings.getSittingsFlow().first())
    }
}
