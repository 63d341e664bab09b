package exam.flow

import app.core.model.ProctorScopeOwner
import app.core.model.TopicApi
import app.core.network.TestEndReason
import app.flow.sittings.CancellationReason
import app.flow.sittings.TestVariant
import app.template.ExamResultSubmitter
import com.google.firebase.analytics.FirebaseAnalytics
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.sytarel.state.SectionsOrchestrator
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import app.exam.model.SectionStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/**
 * An exam loaded through the started application (ExamLoader, on the server replacement), its sections
 * loaded by the orchestrator, then ended by the exam session, left (the exam's end reports it first)
 * or restarted; or taken up again after the app's process ended, then ended.
 */
@RunWith(RobolectricTestRunner::class)
class ExamSessionTest {
    private val client = SignedInClient()
    private val userId = client.signUp("session@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    // The exam's load: its type as AssessmentTypeResolver resolves it, then ExamLoader and the sections.
    private suspend fun load(restart: Boolean) {
        koin.get<ExamLoader>().loadExam(restart, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()
    }

    private fun loaded(): ExamSessionRepository = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        load(restart = false)
        koin.get<AnswerState>() as ExamSessionRepository
    }

    private fun logged(event: String): Bundle {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 5000
        fun events() = synchronized(firebase) { firebase.events.filter { it.key == event }.map { it.value } }
        while (events().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return events().last()
    }

    @Test
    fun aCompletedExamStopsItsSectionsCancelsItsScopesAndClearsItsData() = runBlocking {
        val exam = loaded()
        assertEquals(exam.testData.value!!.sittingId, logged("TST_START").getString("sitting_id"))

        val securityModes = koin.get<SecurityModeRepository>()
        securityModes.setSecurityMode(SecurityMode.EXAM)

        assertTrue(koin.get<ExamSession>().runExam(TestEndReason.TEST_COMPLETED).isSuccess)

        // The security mode is unset with the sitting's stored data.
        assertNull(withTimeoutOrNull(200) { securityModes.getSecurityMode().first() })
        assertTrue(koin.getAll<ProctorScopeOwner>().all { (it as app.core.model.ProctorScope).scope == null })
        assertNull(exam.testData.value)
        assertNull(koin.get<TopicApi>().assessmentType)
    }

    @Test
    fun aLeftTestIsReportedWithItsLastActiveItemThenEndedAsAbandoned() = runBlocking {
        val exam = loaded()

        assertTrue(koin.get<ExamResultSubmitter>().finishTest(CancellationReason.USER_ABANDONED).isSuccess)

        val terminated = logged("TST_TERMINATED")
        assertEquals(1, terminated.getInt("last_active_item_number"))
        assertEquals("item-1", terminated.getString("last_active_item_UUID"))
        assertNull(exam.testData.value)
        assertNull(koin.get<TopicApi>().assessmentType)
    }

    @Test
    fun aSittingTakenUpAgainAfterTheProcessEndedCanBeEnded() = runBlocking {
        val sittingId = loaded().testData.value!!.sittingId
        // The process ends (its exam scope with it); the app starts again over the same files, and the restored
        // in-progress screen takes the stored sitting up again, at its place.
        koin.getAll<ProctorScopeOwner>().forEach { (it as app.core.model.ProctorScope).scope?.cancel() }
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        provideUserId(userId)
        val restarted = GlobalContext.get()
        restarted.get<CacheInitializer>().initCache().getOrThrow()
        assertEquals(SectionStart("reading-1"), withTimeout(10_000) { restarted.get<CombinedFlowProvider>().buildFlow().first() })

        // The exam end's finish (CacheTrigger) ends the exam session with the stored sitting's type.
        val end = CoroutineScope(Dispatchers.Default).async { restarted.get<CourseUseCase>().execute() }.await()

        assertEquals(sittingId, end.getOrThrow().sittingId)
        assertNull((restarted.get<AnswerState>() as ExamSessionRepository).testData.value)
    }

    @Test
    fun aRestartEndsTheSittingAndOpensANewOneOfTheKeptType() = runBlocking {
        val exam = loaded()
        val first = exam.testData.value!!.sittingId

        load(restart = true)

        assertNotEquals(first, exam.testData.value!!.sittingId)
        assertEquals(TestVariant.CORE_SKILLS, koin.get<TopicApi>().assessmentType)
    }
}
