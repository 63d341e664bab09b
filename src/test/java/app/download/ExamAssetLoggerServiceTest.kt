/*
 * Starts the server replacement and the exam's scopes, then drives the logger service taken from
 * Koin. Once the service's collector has subscribed to the download session's events, two
 * downloads run: one whose path the server serves and one under missing/. Each must produce
 * exactly one analytics event, carrying the item id with the url or an error message. After the
 * service is loaded again with a test-end reason, a further successful download must add no event.
 * The collector logs asynchronously, so events are polled against a five-second deadline.
 */
package app.download

import app.chunk.DownloadEnqueuer
import app.chunk.DownloadSession
import app.core.network.TestEndReason
import app.core.time.ScopeCreator
import app.exam.content.MediaType2
import assetdownload.ExamAssetRequest
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/** The exam's asset downloads logged as analytics through the started application's logger service. */
@RunWith(RobolectricTestRunner::class)
class ExamAssetLoggerServiceTest {
    /**
     * Started once per test instance and stopped in stop; every request url is built from its base
     * url.
     */
    private val server = AppServer().start()
    // The exam's scopes, which the exam's load creates before the exam starts.
    private val koin = GlobalContext.get().also { ScopeCreator(0).createScopes().getOrThrow() }
    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.stop()

    /**
     * All requests share the sitting id, section id and image type; only the item id and path
     * vary, and the missing/ path is the one expected to fail.
     */
    private fun request(item: String, path: String) =
        ExamAssetRequest(item, "sitting-1", "section-1", server.baseUrl + path, MediaType2.IMAGE, "$item+asset.png")

    /**
     * Read under the analytics instance's lock, since the collector may log from another thread;
     * returns the bundle of each event with that name, in logged order.
     */
    private fun logged(name: String) = synchronized(firebase) { firebase.events.filter { it.key == name }.map { it.value } }

    @Test
    fun aFinishedAndAFailedDownloadAreLoggedAndNothingAfterTheServiceStops() = runBlocking {
        val service = koin.get<ExamAssetLoggerService>()
        val downloads = koin.get<DownloadEnqueuer>()
        service.load()
        // One deadline covers both the subscription wait and the later wait for events.
        val deadline = System.currentTimeMillis() + 5000
        // The service listens once its collector has subscribed to the download events.
        while (koin.get<DownloadSession>().events.subscriptionCount.value == 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // join waits for the download job only; its analytics event may still arrive later, hence
        // the polling below.
        downloads.enqueueDownload(request("item-1", "media/item-1.png")).getOrThrow()!!.join()
        downloads.enqueueDownload(request("item-2", "missing/item-2.png")).getOrThrow()!!.join()
        while ((logged("TST_ASSET_DOWNLOAD_SUCCESS").isEmpty() || logged("TST_ASSET_DOWNLOAD_FAILED").isEmpty()) &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        val done = logged("TST_ASSET_DOWNLOAD_SUCCESS").single()
        assertEquals("item-1", done.getString("item_uuid"))
        assertEquals(server.baseUrl + "media/item-1.png", done.getString("url"))
        val failed = logged("TST_ASSET_DOWNLOAD_FAILED").single()
        assertEquals("item-2", failed.getString("item_uuid"))
        assertTrue(failed.getString("error_message")!!.isNotEmpty())

        // Loading with TEST_COMPLETED is expected to end the listening; the 200 ms sleep gives any
        // late event time to appear before the count is checked to still be 1.
        service.loadWith(TestEndReason.TEST_COMPLETED)
        downloads.enqueueDownload(request("item-3", "media/item-3.png")).getOrThrow()!!.join()
        Thread.sleep(200)
        assertEquals(1, logged("TST_ASSET_DOWNLOAD_SUCCESS").size)
    }
}
