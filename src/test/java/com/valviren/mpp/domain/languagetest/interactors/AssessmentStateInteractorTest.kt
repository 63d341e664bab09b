/*
 * Drives the language test's interactor, taken from the application's Koin graph, against a
 * freshly signed-up client's server in three cases: starting a core skills test, completing one,
 * and a start that is refused after sign-out. The test class builds its own client and user before
 * it reads Koin, and the After hook stops that client. The logged helper polls the analytics
 * recorder's events under its lock, so an event written from another thread is seen once it lands.
 */
package com.valviren.mpp.domain.languagetest.interactors

import android.os.Bundle
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.score.models.AssessmentPerformance
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.TestState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInClient
import server.provideUserId

/** The language test started through the started app's interactor: its sitting opened on the server replacement, its start logged. */
@RunWith(RobolectricTestRunner::class)
class AssessmentStateInteractorTest {
    private val client = SignedInClient()
    private val userId = client.signUp("language-test@example.com")
    /**
     * Property initializers run in declaration order, so by the time Koin is first read here, the
     * user exists and provideUserId has been handed its id for every koin.get in the tests.
     */
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /**
     * The same recorder instance that logged and the refused-start test read, and only inside
     * synchronized(firebase).
     */
    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Polls every 20 ms for up to 5000 ms for an event with this key and returns the last one's
     * bundle; if none arrives by the deadline, last() throws NoSuchElementException and the test
     * fails.
     */
    private fun logged(event: String): Bundle {
        val deadline = System.currentTimeMillis() + 5000
        fun events() = synchronized(firebase) { firebase.events.filter { it.key == event }.map { it.value } }
        while (events().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return events().last()
    }

    @Test
    fun aStartedCoreSkillsTestOpensItsSittingLogsItsStartAndBeginsWithItsFirstSection() = runBlocking {
        // The exam's start keeps the test type that the language test reads.
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        val interactor = koin.get<AssessmentStateInteractor>()

        assertTrue(interactor.startAssessment(cleanupFirst = true) is ResultWrapper.Success)

        // The start event's test_type parameter is checked, and a CORE_SKILLS variant is logged
        // under the value CRELLA72V1.
        assertEquals("CRELLA72V1", logged("TST_START").getString("test_type"))
        // getCurrentState gives Setup here, and the consumeState calls that follow give, in order,
        // the reading-1 section start and then that section's item-1 template.
        assertEquals(TestState.Setup, interactor.getCurrentState())
        assertEquals(TestState.SectionStart("reading-1"), interactor.consumeState())
        assertEquals("item-1", (interactor.consumeState() as TestState.SolvingTemplate).templateItemId)
    }

    @Test
    fun aCompletedTestLocksInItsPerformanceLogsItsEndAndClosesItsSession() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        val interactor = koin.get<AssessmentStateInteractor>()
        interactor.startAssessment(cleanupFirst = true)
        // Read after the start, so the performance check compares against the sitting this run
        // opened.
        val sittingId = koin.get<AssessmentRepository>().getSittingDefinition().sittingId

        assertTrue(interactor.completeAssessment() is ResultWrapper.Success)

        assertEquals("CRELLA72V1", logged("TST_END").getString("test_type"))
        val performance = koin.get<AssessmentPerformanceRepository>().getAssessmentPerformance(userId)
        // The cast fails the test with a ClassCastException if the repository returned anything
        // but a Success.
        assertEquals(sittingId, (performance as ResultWrapper.Success<AssessmentPerformance>).data.sittingId)
        // The closed session's sitting is gone from the device.
        assertTrue(koin.get<AssessmentRepository>().getAssessmentUserState() is ResultWrapper.Error)
    }

    @Test
    fun aStartThatTheServerRefusesIsAnErrorAndLogsNoStart() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        // Signing out of the auth instance before the start is what makes the server refuse it.
        FirebaseAuth.getInstance().signOut()
        // Counted before the call, so only a start logged by this attempt can change the number.
        val starts = synchronized(firebase) { firebase.events.count { it.key == "TST_START" } }

        assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Error)

        // There is no event to wait for, so a fixed 200 ms pause gives any asynchronous logging
        // time to land before the counts are compared.
        Thread.sleep(200)
        assertEquals(starts, synchronized(firebase) { firebase.events.count { it.key == "TST_START" } })
    }
}
