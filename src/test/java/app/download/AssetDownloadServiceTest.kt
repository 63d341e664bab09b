/*
 * Replaces the exam's remote source in Koin with one whose progress holds a single listening item,
 * then starts an exam and runs its sections through the app's own objects. A collector waits for
 * the first download event while the listening section is completed; the event's request is
 * checked, and the downloaded file must hold what the server replacement serves for the audio url.
 * The server starts at construction and stops after the test.
 */
package app.download

import app.chunk.DownloadSession
import app.chunk.SytarelSessionHandler
import app.core.time.ScopeCreator
import app.exam.content.MediaType2
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import app.remote.ExamRemoteDataSource
import app.repository.AnswerState
import app.sytarel.state.SectionsOrchestrator
import assetdownload.ExamAssetRequest
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ExamDTO
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.SectionDTO
import com.valviren.kmp.exam.data.dtos.contentconfig.ContentConfigurationDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningAssetsDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningItemDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import com.valviren.mpp.domain.languagetest.models.sections.SectionType
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import server.AppServer

/**
 * The exam's assets fetched as its sections load: a listening item's audio, from the server
 * replacement's media, once its section has started. The server's seed holds only gap-fill items,
 * which have no assets, so the test hands in a remote whose sitting holds a listening item.
 */
@RunWith(RobolectricTestRunner::class)
class AssetDownloadServiceTest {
    private val server = AppServer().start()
    /**
     * The audio url points at the replacement's media path, so the download is served by it.
     */
    private val audio = server.baseUrl + "media/item-9.mp3"
    private val remote = object : ExamRemoteDataSource {
        // Fetching a sitting is not supported and always fails.
        override suspend fun fetchSitting(sittingId: String): Result<SittingDto> = Result.failure(NotImplementedError())
        // Every exam comes back as s1, in progress, with the given variant and security mode and
        // the same progress.
        override suspend fun createExam(testVariant: TestVariant, securityMode: SecurityMode, connectCode: String?, journeyId: String?, options: Map<String, String>) =
            Result.success(ExamDTO("s1", securityMode, TestSessionStatus.IN_PROGRESS, ContentConfigurationDTO(), null, progress(), testVariant, "{}"))
        // Submitting answers returns the same progress, so the listening item stays the
        // recommended one.
        override suspend fun submitResponses(responses: List<ResponseDTO>) = Result.success(progress())
    }

    /**
     * A single recommended item: the listening item with the audio url, in section listening-1.
     */
    private fun progress() = ExamProgressDTO(0, listOf(RecommendedItemDTO(0,
        ListeningItemDTO(TemplateType.MCQ_LISTENING, "item-9", "Listen.", ListeningAssetsDTO(listOf(audio)), emptyList(), 60),
        SectionDTO("listening-1", 0, SectionType.LISTENING, "Listening", null))))

    @After
    fun stop() = server.stop()

    @Test
    fun aListeningItemsAudioIsFetchedOnceItsSectionStarts() = runBlocking {
        // Registers the stub remote in the running Koin in place of the definition from the app's
        // modules.
        loadKoinModules(module { single<ExamRemoteDataSource> { remote } })
        val koin = GlobalContext.get()
        // Scopes are created before the exam objects are resolved; getOrThrow fails the test if
        // creation fails.
        ScopeCreator(0).createScopes().getOrThrow()
        val exam = koin.get<AnswerState>()
        // Observation starts before the exam does.
        exam.startObserving()
        exam.startExam(TestVariant.CORE_SKILLS, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        // UNDISPATCHED starts collecting at once on this thread, so an event emitted during
        // runSections or later cannot be missed.
        val fetched = async(start = CoroutineStart.UNDISPATCHED) { koin.get<DownloadSession>().events.first() }
        koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()

        // Completing the listening section is the step after which the test waits for the
        // download.
        exam.completeSection("listening-1")

        // Waits at most 10 seconds; the first event is expected to be a session handler carrying
        // the request.
        val done = withTimeout(10_000) { fetched.await() } as SytarelSessionHandler
        // The file name is expected to join the item id and the url's last segment with a plus.
        assertEquals(ExamAssetRequest("item-9", "s1", "listening-1", audio, MediaType2.AUDIO, "item-9+item-9.mp3"), done.dependency.assetRequest)
        // The bytes written to disk match the text the replacement serves for that media path.
        assertEquals("media item-9.mp3", File(done.dependency.filePath).readText())
    }
}
