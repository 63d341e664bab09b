/*
 * Handles a failed metadata update for one file. It writes a marked log line, reports the error as
 * fatal, and resumes the waiting upload coroutine with that exception.
 */
package app.services

import com.bumptech.glide.c_2
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import java.io.File

class MetadataUpdateFailureListener(
    val uploader: CertificateMediaUploader,
    val file: File,
    val continuation: CancellableContinuation<Result<Any?>>,
) : OnFailureListener {

    override fun onFailure(it: Exception) {
        c_2.x("\uD83D\uDCF8|${uploader::class.simpleName}| Metadata update FAILED for ${file.name}. $it ")
        uploader.logger.logFatalEvent(it)

        val failure = Result.failure<Result<Any?>>(it)
        // Resuming with a failure makes the suspension point throw, so uploadMedia's catch logs
        // the error a second time and returns it.
        continuation.resumeWith(failure)
    }
}
