/*
 * Resolves the section start content after an exam is loaded. For core skills, the orchestrator
 * runs the sections first, and the whole content of the first reading section is compared. For
 * writing, no sections are run, and only the title and the 30-second timeout are checked. The load
 * helper sets the assessment type before loading the exam, so each test loads its own type's
 * sitting.
 */
package exam.flow

import app.core.model.TopicApi
import app.exam.model2.SectionStartContent
import app.flow.sittings.TestVariant
import app.sytarel.state.SectionsOrchestrator
import com.valviren.kmp.core.domain.models.SecurityMode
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

/** The section start's content, as the started application's Koin gives it for a core-skills exam opened on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ExamStateProviderTest {
    private val client = SignedInClient()
    /**
     * Sign-up runs in the constructor, so each test method's fresh instance has its own user.
     */
    private val userId = client.signUp("section@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    private suspend fun load(type: TestVariant) {
        koin.get<TopicApi>().assessmentType = type
        // No restart, exam security mode, "journey-1"; getOrThrow fails the test on a failed load.
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
    }

    @Test
    fun aCoreSkillsExamStartsWithItsCurrentItemsSectionAsPartOne() = runBlocking {
        load(TestVariant.CORE_SKILLS)
        // Only the core-skills test runs the sections before resolving.
        koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()

        val content = koin.get<ExamStateProvider>().resolveFlow().first()

        // Full equality: section id, title, null third field, display name, and both instructions
        // in order.
        assertEquals(
            SectionStartContent("reading-1", "Part 1", null, "Reading", listOf("Read the text.", "Pick the word that fits.")),
            content,
        )
    }

    @Test
    fun aWritingExamsSectionStartTakesTheSittingsSectionStartDuration() = runBlocking {
        load(TestVariant.WRITING)

        // The cast throws if the first content is not a section start.
        val content = koin.get<ExamStateProvider>().resolveFlow().first() as SectionStartContent

        // 30 is in seconds, per the property's name.
        assertEquals(30, content.timeoutInSeconds)
        assertEquals("Part 1", content.title)
    }
}
