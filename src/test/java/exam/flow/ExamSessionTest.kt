package exam.flow

import app.core.model.ProctorScopeOwner
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.core.network.TestEndReason
import app.core.time.ScopeCreator
import app.feature.booking.EngineLifecycle
import app.flow.sittings.CancellationReason
import app.flow.sittings.TestVariant
import app.template.ExamResultSubmitter
import com.google.firebase.analytics.FirebaseAnalytics
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.sytarel.state.SectionsOrchestrator
import com.valviren.kmp.core.domain.models.SecurityMode
import engine.EngineStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInClient

/**
 * An exam opened on the server replacement through the started application, its sections loaded by
 * the orchestrator, then ended by the exam session, or left (the exam's end reports it first).
 */
@RunWith(RobolectricTestRunner::class)
class ExamSessionTest {
    private val client = SignedInClient()
    private val userId = client.signUp("session@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module { single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } } })
    }

    @After
    fun stop() = client.stop()

    // The exam's load as ExamLoader runs it: the scopes, the sitting, its type, then the sections.
    private fun loaded(): ExamSessionRepository = runBlocking {
        ScopeCreator(0).createScopes().getOrThrow()
        val exam = koin.get<AnswerState>() as ExamSessionRepository
        exam.startObserving()
        exam.startExam(TestVariant.CORE_SKILLS, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()
        exam
    }

    @Test
    fun aCompletedExamStopsItsSectionsCancelsItsScopesAndClearsItsData() = runBlocking {
        val exam = loaded()
        val engine = koin.get<EngineLifecycle>() as EngineStandIn
        // The engine was started with the sitting's type and its proctoring configuration.
        assertEquals(listOf(TestVariant.CORE_SKILLS, JsonObject(emptyMap())), engine.configuration)

        assertTrue(koin.get<ExamSession>().runExam(TestEndReason.TEST_COMPLETED).isSuccess)

        assertNull(engine.configuration)
        assertTrue(koin.getAll<ProctorScopeOwner>().all { (it as app.core.model.ProctorScope).scope == null })
        assertNull(exam.testData.value)
        assertNull(koin.get<TopicApi>().assessmentType)
    }

    @Test
    fun aLeftTestIsReportedWithItsLastActiveItemThenEndedAsAbandoned() = runBlocking {
        val exam = loaded()
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

        assertTrue(koin.get<ExamResultSubmitter>().finishTest(CancellationReason.USER_ABANDONED).isSuccess)

        val deadline = System.currentTimeMillis() + 5000
        fun logged() = synchronized(firebase) { firebase.events.filter { it.key == "TST_TERMINATED" }.map { it.value } }
        while (logged().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val terminated = logged().single()
        assertEquals(1, terminated.getInt("last_active_item_number"))
        assertEquals("item-1", terminated.getString("last_active_item_UUID"))
        assertNull(exam.testData.value)
        assertNull(koin.get<TopicApi>().assessmentType)
    }

    @Test
    fun aRestartKeepsTheAssessmentTypeForTheNextRun() = runBlocking {
        loaded()
        assertTrue(koin.get<ExamSession>().runExam(TestEndReason.TEST_RESTART).isSuccess)
        assertEquals(TestVariant.CORE_SKILLS, koin.get<TopicApi>().assessmentType)
    }
}
