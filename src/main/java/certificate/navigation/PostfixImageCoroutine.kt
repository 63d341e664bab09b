/*
 * Post-processes a picked image through handleExifData on the IO dispatcher at a 300 by 300
 * resize. On success it publishes the URI and ends in ImageSaved. On a false result or any thrown
 * error, it logs, posts an error event and ends in ImagePostfixFailed.
 */
package certificate.navigation

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import app.media.handleExifData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parcel.EventWrapper

@JvmName(name = "postfixImageCoroutine")
internal suspend fun postfixImageCoroutine(
    viewModel: CertificateGenerationViewModel,
    contentResolver: ContentResolver,
    imageUri: Uri
) {

    viewModel.uiState.value = ImagePostfixProcessing
    val paths: CertificateBaseViewModel = try {
        val resultCode = withContext(Dispatchers.IO) {
            handleExifData(
                resolver = contentResolver,
                selectedImageUri = imageUri,
                horizontalResize = 300,
                verticalResize = 300
            )
        }
        // A false result is turned into an exception so that it shares the single failure path in
        // the catch block.
        if (resultCode) {
            viewModel.photoUri.value = imageUri
        } else {
            throw Exception("Failed to handle exif data")
        }
        ImageSaved
    } catch (e: Throwable) {

        Log.e("ImagePicker", "postfixImage failure to save", e)
        viewModel.progress.value = EventWrapper(CertificateStateHolder.INSTANCE)
        ImagePostfixFailed
    }
    // The final state is set once, after the try expression, so each outcome replaces the
    // processing state.
    viewModel.uiState.value = paths
}
