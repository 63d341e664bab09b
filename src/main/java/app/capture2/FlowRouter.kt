/*
 * Reads, transforms and writes bitmap files addressed by filesystem path through the application
 * ContentResolver. loadScaledBitmap reads the EXIF orientation, decodes the file, rotates and
 * resizes the image, then passes it to saveBitmap. saveBitmap compresses the bitmap back to the
 * given path and recycles it. Both report the outcome as a Result carrying the written path.
 */
package app.capture2

import android.app.Application
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.image.options.CompressOptions
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class FlowRouter : KoinComponent {
    private val contentResolver: ContentResolver = get<Application>().contentResolver

    suspend fun loadScaledBitmap(
        uriPath: String,
        targetWidth: Int,
        targetHeight: Int,
        saveOptions: CompressOptions
    ): Result<String> {
        // Uri.fromFile yields a file URI that ContentResolver opens directly, and the same URI is
        // opened twice below: once for EXIF and once for decoding.
        val rawUri = Uri.fromFile(File(uriPath))
        // ExifInterface reads from this stream and use closes it afterwards, which is why a fresh
        // stream is opened for decoding; a null stream fails at the !! with a
        // NullPointerException.
        return contentResolver.openInputStream(rawUri).use { inputStream ->
            val bitmapRotationAngle = ExifInterface(inputStream!!).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three pure rotations map to an angle; normal, undefined and any mirrored or
            // transposed orientation give 0f, so those images are not rotated.
            return@use when (bitmapRotationAngle) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        }.let { angleInDeg ->
            val scaledBitmap = withContext(Dispatchers.IO) {
                // A null from decodeStream becomes a thrown exception that propagates out of
                // withContext to the caller rather than a failure Result.
                contentResolver.openInputStream(rawUri).use { inputStream ->
                    return@use BitmapFactory.decodeStream(inputStream, null, null)
                        ?: throw Exception("Decode stream fail")
                }.let { originalBitmap ->
                    val bitmapWidth = originalBitmap.width
                    val bitmapHeight = originalBitmap.height
                    val metric = Matrix()

                    metric.postRotate(angleInDeg)
                    // A 90 or 270 degree angle swaps the dimensions, for example 800 by 600
                    // becomes 600 by 800; filter true smooths the resampling.
                    val bitmapRotated = Bitmap.createBitmap(originalBitmap, 0, 0, bitmapWidth, bitmapHeight, metric, true)

                    // Aspect ratio is not kept: the output is always exactly targetWidth by
                    // targetHeight.
                    Bitmap.createScaledBitmap(bitmapRotated, targetWidth, targetHeight, true)
                }
            }
            return withContext(Dispatchers.IO) {
                // The scaled bitmap overwrites the source file at uriPath, and saveBitmap recycles
                // it.
                saveBitmap(uriPath, scaledBitmap, saveOptions)
            }
        }
    }

    fun saveBitmap(
        absolutePath: String,
        bitmap: Bitmap,
        saveOptions: CompressOptions
    ): Result<String> {
        val uri = Uri.fromFile(File(absolutePath))
        // A null output stream fails at the !!. The also block recycles the bitmap whether
        // compress returns true or false, so callers must not use it afterwards.
        val isSavingSuccess = contentResolver.openOutputStream(uri).use {
            bitmap.compress(saveOptions.saveAction.outputFormat, saveOptions.quality, it!!)
                .also {
                    bitmap.recycle()
                }
        }
        // A false from compress becomes a failure Result, and true yields the path that was
        // written.
        return when (isSavingSuccess) {
            false -> Result.failure(Throwable("Failed to save Bitmap"))
            true -> Result.success(absolutePath)
        }
    }
}
