/*
 * Drives the app's download pipeline against a local server: an asset request is enqueued, the
 * session's events report the result, and the session's task list is checked to be empty
 * afterwards. A request's token becomes the downloaded file's name under the audio folder, and a
 * request whose file is already there and not empty returns no job. Each test subscribes to the
 * first session event before enqueuing, so the event cannot be emitted before anyone listens.
 */
package app.chunk

import app.core.time.ScopeCreator
import app.exam.content.MediaType2
import assetdownload.Downloading
import assetdownload.ExamAssetRequest
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** An exam item's asset downloaded through the started application's download pipeline, from the server replacement. */
@RunWith(RobolectricTestRunner::class)
class DownloadEnqueuerTest {
    /**
     * Started for each test instance and stopped in stop(); its base URL feeds the asset URLs.
     */
    private val server = AppServer().start()
    // The exam's scopes, which the exam's load creates before the exam starts.
    private val koin = GlobalContext.get().also { ScopeCreator(0).createScopes().getOrThrow() }

    @After
    fun stop() = server.stop()

    private fun request(token: String) =
        ExamAssetRequest("item-1", "sitting-1", "section-1", server.baseUrl + "media/item-1.mp3", MediaType2.AUDIO, token)

    @Test
    fun anAssetIsFetchedIntoItsMediaFolderAndAPresentOneIsNotFetchedAgain() = runBlocking {
        val session = koin.get<DownloadSession>()
        val downloads = koin.get<DownloadEnqueuer>()
        // UNDISPATCHED runs the coroutine up to its first suspension inside first(), so the
        // collector is registered before enqueueDownload runs.
        val event = async(start = CoroutineStart.UNDISPATCHED) { session.events.first() }
        // The job is non-null here because the file is not there yet; joining it waits for the
        // fetch to end.
        val job = downloads.enqueueDownload(request("item-1+item-1.mp3")).getOrThrow()!!
        job.join()
        val done = event.await()
        assertTrue(done is SytarelSessionHandler)
        assertEquals("media item-1.mp3", File(done.dependency.filePath).readText())
        assertTrue(done.dependency.filePath.endsWith("/assets/audio-files/item-1+item-1.mp3"))
        assertTrue(session.tasks.value.isEmpty())

        // Present and not empty: nothing to fetch.
        assertNull(downloads.enqueueDownload(request("item-1+item-1.mp3")).getOrThrow())
    }

    @Test
    fun aFailedFetchIsReportedAsTheTasksFailure() = runBlocking {
        val session = koin.get<DownloadSession>()
        val event = async(start = CoroutineStart.UNDISPATCHED) { session.events.first() }
        // Only the URL changes, to a path under missing/, for which the test expects a
        // DownloadFailure.
        val failing = request("item-2+none.mp3").copy(url = server.baseUrl + "missing/item-2.mp3")
        koin.get<DownloadEnqueuer>().enqueueDownload(failing).getOrThrow()!!.join()
        assertTrue(event.await() is DownloadFailure)
        assertTrue(session.tasks.value.isEmpty())
    }

    @Test
    fun anAssetAskedForWhileItsFetchIsInFlightIsNotFetchedAgain() = runBlocking {
        val session = koin.get<DownloadSession>()
        val downloads = koin.get<DownloadEnqueuer>()
        val failing = request("item-3+none.mp3").copy(url = server.baseUrl + "missing/item-3.mp3")
        val fetch = downloads.enqueueDownload(failing).getOrThrow()!!
        // The fetch in flight ends, failing, while its status is being taken in.
        downloads.download(failing).collect { if (it is Downloading) fetch.join() }
        assertTrue(session.tasks.value.isEmpty())
    }
}
