/*
 * Rotates the image at a URI through UriBitmapLoader on the IO dispatcher. It clears photoUri
 * first and restores the same URI afterwards, so observers see a change even when the URI is
 * unchanged. A false result or a thrown error is logged and posted as an error event.
 */
package certificate.navigation

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import app.media.UriBitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parcel.EventWrapper

@JvmName(name = "rotateImageCoroutine")
internal suspend fun rotateImageCoroutine(
    viewModel: CertificateGenerationViewModel,
    contentResolver: ContentResolver,
    imageUri: Uri
) {

    viewModel.photoUri.value = null

    try {
        val rotated = withContext(Dispatchers.IO, UriBitmapLoader(contentResolver, imageUri, null) as suspend CoroutineScope.() -> Boolean)
        if (!rotated) {
            throw Exception("Failed to rotate Image")
        }
    } catch (e: Throwable) {
        Log.e("ImagePicker", "rotateImage failure to save", e)
        viewModel.progress.value = EventWrapper(CertificateFormatter.INSTANCE)
    } finally {

        // This runs on success and on failure alike, so photoUri never stays null.
        viewModel.photoUri.value = imageUri
    }
    // This is set after both outcomes, because the catch block does not rethrow.
    viewModel.uiState.value = ImageSaved
}
