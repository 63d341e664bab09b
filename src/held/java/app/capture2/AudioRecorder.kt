/*
 * Turns a captured camera frame held in a ResultReceiver2 into a JPEG file in the app cache and
 * returns its path. The frame bytes pass through the d_2 helpers and BitmapFactory, then go to the
 * injected FlowRouter at quality 100. FlowRouter.loadScaledBitmap then reworks that same file, and
 * its Result is handed back.
 */
package app.capture2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.capture2.BitmapSaveAction
import app.capture2.BitmapSaveContinuation
import app.util.ResultReceiver2
import app.violation.Timekeeper
import com.bumptech.glide.d_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer

class AudioRecorder : KoinComponent {
    /**
     * Koin resolves all three dependencies when the recorder is constructed, so each must be
     * defined in the active Koin graph at that point.
     */
    private val bitmapStore: FlowRouter = get()
    private val violationLogger: Timekeeper = get()
    private val context: Application = get()

    /**
     * Saves the frame as a JPEG in the cache directory, then replaces it with a rotated and scaled copy.
     */
    suspend fun processViolationImage(
        result: ResultReceiver2,
        violationIndex: Int
    ): Result<String> {
        val internalPath = context.cacheDir
        // The prefix pads the index to three digits, so index 7 gives violation_007 and 1234 stays
        // violation_1234. With a null suffix createTempFile uses .tmp and adds a unique part to
        // the name, so a repeated index does not reuse an existing file.
        val destinationFile = File.createTempFile("violation_" + violationIndex.toString().padStart(3, '0'), null, internalPath)
        val outputSaveFormat = BitmapSaveContinuation(100, BitmapSaveAction(
                outputFormat = Bitmap.CompressFormat.JPEG
            )
        )

        val destinationFileAbsPath = destinationFile.path

        val buffer: ByteBuffer = result.buffer
        val frameInfo = result.frameInfo
        // Reuse the backing array when possible, otherwise copy the buffer contents.
        val bytes: ByteArray
        if (buffer.hasArray() && buffer.arrayOffset() == 0) {
            bytes = buffer.array()
        } else {
            (buffer as Buffer).rewind()
            // The rewind above moves the position back to zero, so the copy spans indexes 0 until
            // limit even if the buffer was already partly read.
            val limit = buffer.limit()
            bytes = ByteArray(limit)
            buffer.get(bytes, 0, limit)
        }
        val encodedFrame = d_2.U(frameInfo.height, frameInfo.width, bytes)
        // decodeByteArray returns null for bytes it cannot decode, and reading decodedBitmap.width
        // on the next line would then throw.
        val decodedBitmap = BitmapFactory.decodeByteArray(encodedFrame, 0, encodedFrame.size)
        val frameBitmap = d_2.T(decodedBitmap, frameInfo.rotation, decodedBitmap.width, decodedBitmap.height)

        // saveBitmap recycles frameBitmap once it has been compressed, so frameBitmap must not be
        // touched after this call.
        bitmapStore.saveBitmap(
                absolutePath = destinationFileAbsPath,
                bitmap = frameBitmap,
                saveOptions = outputSaveFormat
            )

        // This second pass reads the file just written and rotates it by its EXIF orientation. It
        // scales the image to exactly 600 by 800 and overwrites the same path at quality 80; on
        // success the Result holds that path.
        return bitmapStore.loadScaledBitmap(
                uriPath = destinationFile.path,
                targetWidth = 600,
                targetHeight = 800,
                saveOptions = BitmapSaveContinuation(80, BitmapSaveAction(
                        outputFormat = Bitmap.CompressFormat.JPEG
                    )
                )
            )
    }
}
