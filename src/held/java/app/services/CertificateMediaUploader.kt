/*
 * Uploads a local media file to a Firebase Storage bucket picked by the app environment, then
 * attaches custom metadata and a content type to the stored object. The storage instance is built
 * once in init and shared by every upload. uploadMedia works in a fixed order: it builds the child
 * reference attemptUuid/uuid/fileName, waits for the upload, and only then updates metadata on
 * that same reference. It suspends until a success or failure listener resumes it. Any exception
 * is logged as fatal and returned as Result.failure instead of being thrown.
 */
package app.services

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.core.model.ConfigProvider
import app.core.model.CrashReportingProvider
import app.feature.auth.MediaFormat2
import app.flow.sittings.Environment2
import app.payment.SessionHolder
import app.payment2.MetadataBuilder
import app.storage4.AppDependencies
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import app.concurrent.EventMapUtils
import java.io.File
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import paths.PathUtils
import runnables.TaskRunnable
import storagetasks.MetadataUpdateTask
import values.MetadataValue

class CertificateMediaUploader(
    sessionHolder: SessionHolder,
    val logger: CrashReportingProvider,
) : ConfigProvider {

    val storage: FirebaseStorage

    init {
        // The cast throws ClassCastException if the dependencies are another type, and then
        // construction fails.
        val env = (sessionHolder.dependencies as AppDependencies).config().environment

        // STAGING, QA and OTHER share one bucket; only PRODUCTION gets its own.
        val storageUrl = when (env) {
            Environment2.STAGING, Environment2.QA, Environment2.OTHER -> "gs://certificate-media-stage.example"
            Environment2.PRODUCTION -> "gs://certificate-media.example"
        }

        // Resolve the storage instance for the gs:// bucket URL
        val app = FirebaseApp.getInstance()
        // Lowercasing makes the scheme check case-insensitive.
        if (!storageUrl.lowercase().startsWith("gs://")) {
            throw IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.")
        } else {
            try {
                // An UnsupportedEncodingException from parsing or from the instance lookup is
                // logged and rethrown as IllegalArgumentException, so the constructor fails.
                val storageUri = EventMapUtils.parseStorageUri(storageUrl)

                storage = FirebaseStorage.a(app, storageUri)
            } catch (e: UnsupportedEncodingException) {
                Log.e("FirebaseStorage", "Unable to parse url:".plus(storageUrl), e)

                throw IllegalArgumentException("The storage Uri could not be parsed.")
            }
        }

        storage.e = 5000L
        storage.f = 5000L
    }

    suspend fun uploadMedia(
        filePath: String,
        uuid: String,
        attemptUuid: String,
        metadata: String,
        mediaFormat: MediaFormat2,
    ): Result<Any?> = try {
        val file = File(filePath)
        val fileUri = Uri.fromFile(file)

        val storageRef = storage.b()

        val fileName = file.name

        // For example, attemptUuid "a1", uuid "u2" and filePath "/x/photo.jpg" give
        // "a1/u2/photo.jpg".
        val storagePath = "$attemptUuid/$uuid/$fileName"

        // Child reference for the storage path
        Preconditions.a("childName cannot be null or empty", !TextUtils.isEmpty(storagePath))
        val normalizedPath = PathUtils.normalizeSlashes(storagePath)
        val uriBuilder = storageRef.a.buildUpon()
        val encodedPath = if (TextUtils.isEmpty(normalizedPath)) {
            ""
        } else {
            // Uri.encode also escapes "/" as %2F, so turning it back keeps the path nested. If
            // normalization leaves it unchanged, "a1/u2/my photo.jpg" becomes
            // "a1/u2/my%20photo.jpg".
            val encoded = Uri.encode(normalizedPath)
            Preconditions.i(encoded)
            encoded.replace("%2F", "/")
        }
        val childRef = StorageReference(uriBuilder.appendEncodedPath(encodedPath).build(), storageRef.b)

        Preconditions.a("uri cannot be null", fileUri != null)
        val uploadTask = UploadTask(childRef, fileUri)

        // Queue the upload when the task accepts the state change
        if (uploadTask.f(2)) {
            EventMapUtils.uploadExecutor.execute(TaskRunnable(uploadTask, 21))
        }

        // A non-null error on the snapshot is thrown, so it reaches the catch below and becomes
        // Result.failure.
        val uploadSnapshot = uploadTask.await()
        val uploadError = uploadSnapshot.a
        if (uploadError != null) {
            throw uploadError
        }

        val metadataBuilder = MetadataBuilder(29, false)
        metadataBuilder.metadata = StorageMetadata()
        // The caller's metadata string is stored under this custom key unchanged.
        metadataBuilder.setCustomMetadata("sytarelViolations", metadata)

        // The when must cover every MediaFormat2 value, so a new format will not compile until it
        // is given a content type here.
        val mime = when (mediaFormat) {
            MediaFormat2.JPEG -> "image/jpeg"
            MediaFormat2.MP4 -> "video/mp4"
            MediaFormat2.M4A -> "audio/m4a"
        }

        (metadataBuilder.metadata as StorageMetadata).a = MetadataValue.of(mime)
        val storageMetadata = metadataBuilder.build()

        // Success is handled by CurrencyConversion. MetadataUpdateFailureListener resumes with the
        // exception, which is rethrown here and caught below.
        suspendCancellableCoroutine<Result<Any?>> { continuation ->
            val metadataTaskSource = TaskCompletionSource<Any?>()
            val task = MetadataUpdateTask(childRef, metadataTaskSource, storageMetadata)
            // The listeners are added after the task is queued; a Task still calls listeners that
            // are added after it completes.
            EventMapUtils.commandExecutor.execute(task)

            metadataTaskSource.task
                .addOnSuccessListener(
                    CurrencyConversion(
                        this@CertificateMediaUploader,
                        file,
                        continuation
                    )::invoke
                )
                .addOnFailureListener(
                    MetadataUpdateFailureListener(
                        this@CertificateMediaUploader,
                        file,
                        continuation
                    )
                )
        }

    } catch (e: Exception) {
        // This catch covers every step from building the file URI to the metadata update.
        logger.logFatalEvent(e)
        Result.failure(e)
    }

    companion object
}
