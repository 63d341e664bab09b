package app.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.sytarel.warning.CaptureRequest2
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The pre-flight photo, as the started application's Koin gives it: the photo that the camera check asks the file store
 * for reaches the pre-flight camera flow as a capture request, and the photo taken into the request's file comes back,
 * scaled, as the check's answer. The test stands in for the device's camera (none runs under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class PreflightPhotoTest {
    private val koin = GlobalContext.get()

    @Test
    fun theRequestedPhotoIsTakenAndHandedBackToTheCheck() = runBlocking {
        val camera = koin.get<PaymentMethodFilter>()
        var taken: CaptureRequest2? = null
        launch(start = CoroutineStart.UNDISPATCHED) {
            val request = camera.observeDataRequests.first()!!
            taken = request
            File(request.path).outputStream().use { Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            camera.submitRequest(request)
        }

        val path = withTimeout(20_000) { koin.get<ProductCatalogMapper>()().getOrThrow() }

        assertEquals(taken!!.path, path)
        assertTrue(path.endsWith("pfc-file/tempImagePFC.jpg"))
        // Scaled to the check's 600 x 800.
        val photo = BitmapFactory.decodeFile(path)
        assertEquals(600 to 800, photo.width to photo.height)
    }
}
