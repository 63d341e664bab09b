/*
 * Drives the assessment logger taken from the started app's Koin and reads what reaches Firebase.
 * The sitting's data is loaded through the assessment repository first. Four logger calls then run
 * in order, and a polling helper collects the TST_ events they produce. The events are compared by
 * name, test type and the previous-completions parameter, and finally against the count the
 * analytics repository keeps per test variant.
 */
package com.valviren.mpp.domain.analytics.usecases

import android.os.Bundle
import app.flow.sittings.TestVariant
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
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

/**
 * The started app's assessment logger over its language-test repository (a sitting opened on the server replacement): a
 * core-skills test's start, end and exit reach the Firebase tracker, counted as CORE_SKILLS.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsAssessmentLoggerImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("assessment@example.com")

    @After
    fun stop() = client.stop()

    @Test
    fun aCompletedTestIsCountedWithTheCoreSkillsSittingsAndReportedByTheNextStart() = runBlocking {
        provideUserId(userId)
        val koin = GlobalContext.get()
        assertTrue(koin.get<AssessmentRepository>().loadAssessmentData(AssessmentType.CRELLA72V1) is ResultWrapper.Success)
        val logger = koin.get<AnalyticsAssessmentLogger>()
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // The baseline is taken under the instance's lock, so only events logged after this point
        // are compared and earlier entries cannot shift the list.
        val before = synchronized(analytics) { analytics.events.size }
        fun events(count: Int): List<Map.Entry<String, Bundle>> {
            fun logged() = synchronized(analytics) { analytics.events.drop(before).filter { it.key.startsWith("TST_") } }
            // Polls every 20 ms for up to 5 s and returns whatever is there at the deadline, so
            // too few events show as a failing list comparison rather than a hang.
            val deadline = System.currentTimeMillis() + 5000
            while (logged().size < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
            return logged()
        }

        logger.logAssessmentStart(AssessmentType.CRELLA72V1)
        logger.logAssessmentCompleted()
        logger.logAssessmentExited()
        logger.logAssessmentStart(AssessmentType.CRELLA72V1)

        val logged = events(4)
        assertEquals(listOf("TST_START", "TST_END", "TST_TERMINATED", "TST_START"), logged.map { it.key })
        assertEquals("CRELLA72V1", logged[1].value.getString("test_type"))
        // Only the completion adds to the count, which the score logger reads for a core-skills sitting.
        assertEquals(listOf(0, 0, 1, 1), logged.map { it.value.getInt("test_previous_completions") })
        // The repository's count for CORE_SKILLS is the same 1, so the CRELLA72V1 sitting is
        // counted under that variant. TST_END still shows 0, so the count grows only after the end
        // is logged.
        assertEquals(1, koin.get<AnalyticsRepository>().getPreviousTestCompletions(TestVariant.CORE_SKILLS))
    }
}
