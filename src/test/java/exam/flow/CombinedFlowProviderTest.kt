package exam.flow

import app.core.model.TopicApi
import app.exam.model.GapFillTitleItem
import app.exam.model.SectionInterruptFlow
import app.exam.model.SectionStart
import app.flow.SytarelStateStore
import app.flow.sittings.TestVariant
import app.step.StepType
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/**
 * The in-progress screen's exam state, as the started application's Koin gives it: a core-skills exam opened on the
 * server replacement and started by the screen's cache initializer.
 */
@RunWith(RobolectricTestRunner::class)
class CombinedFlowProviderTest {
    private val client = SignedInClient()
    private val userId = client.signUp("state@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @Before
    fun start() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()
    }

    @After
    fun stop() = client.stop()

    @Test
    fun aStartedExamOpensWithItsCurrentItemsSectionStart() = runBlocking {
        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first() }

        assertEquals(SectionStart("reading-1"), state)
    }

    @Test
    fun onceItsSectionStartIsConsumedTheFirstItemGoesToItsTemplate() = runBlocking {
        koin.get<SectionStartConsumer>().consumeSectionStart("reading-1").getOrThrow()

        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first() }

        assertTrue(state.toString(), state is GapFillTitleItem)
        assertEquals("item-1", (state as GapFillTitleItem).itemId)
    }

    @Test
    fun aProctoringInterruptTakesOverTheSection() = runBlocking {
        koin.get<SytarelStateStore>().setState(StepType.INTERRUPT)

        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first() }

        assertEquals(SectionInterruptFlow, state)
    }
}
