/*
 * Runs a photo capture for a request inside runner.runProctored: it fetches the request's photo
 * resource, saves a 600x800 JPEG at quality 100, waits for the matching resource to reach
 * LOCAL_DATA, logs an ImageCaptured event and then starts file analysis. Fetch and save failures
 * are recorded and rethrown. Analysis failures are only recorded.
 */
package app.capture2

import timing.Timer
import analytics.event.ImageCaptured
import analytics3.EventLogger
import androidx.camera.core.ImageCaptureException
import android.graphics.Bitmap
import app.contract.Contract
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.feature.session.AudioFile
import app.sytarel.warning.CaptureRequest2
import kotlinx.coroutines.flow.first
import app.dispatch2.TaggedDelegate
import photo.CompressOptions
import photo.StaticPhotoCaptureState

internal class PhotoCaptureHandler(
    private val repository: Contract,
    private val errorHandler: CrashReportingProvider,
    private val photoService: AudioFile,
    private val imageSaver: ConfirmationType,
    timer: Timer,
    private val useCase: EventLogger,
    private val runner: AppConfig
) {
    /**
     * Builds a CaptureFailureAction for this handler, exception and request, and invokes it
     * immediately within runProctored.
     */
    suspend fun handleCaptureError(ex: ImageCaptureException, request: CaptureRequest2) = runner.runProctored {
        CaptureFailureAction(this@PhotoCaptureHandler, ex, request)()
    }

    suspend fun captureAndSave(request: CaptureRequest2) = runner.runProctored {
        println("📸|${this::class.simpleName}| Image captured for - ${request.token}")

        repository.fetchPhotoResource(request.token)
            .onFailure { exception ->
                println("📸|${this::class.simpleName}| Image saving failed for - ${request.token} with $exception. Check logs.")
                errorHandler.recordException(exception)
                // Rethrowing after recording ends the capture here, so nothing is saved or logged
                // for this token.
                throw exception
            }

        val imageSizeInPx = AppImageSize(600, 800)
        imageSaver.saveImage(
            fileName = request.fileName,
            width = imageSizeInPx.width,
            height = imageSizeInPx.height,
            compressOptions = CompressOptions(
                quality = 100,
                format = TaggedDelegate(Bitmap.CompressFormat.JPEG)
            )
        ).onFailure { exception ->
            errorHandler.recordException(exception)
            // Rethrows so the resource lookup, event logging and analysis are skipped when saving
            // fails.
            throw exception
        }

        // Suspends until the photos flow first emits, then takes the item whose token matches the
        // request; throws if none matches.
        val resource = repository.observePhotos().first().first {
            it.token == request.token
        }

        // Suspends until the first emission for this token observed in the LOCAL_DATA state, so
        // the event below is logged only after that.
        repository.observeResource(resource.token, StaticPhotoCaptureState.LOCAL_DATA).first()

        useCase.log(
            ImageCaptured(
                isFacingForward = resource.isForwardFacing,
                howManyFaces = resource.faceCount,
                sizePx = resource.sizeInPx
            )
        )

        // An analysis failure is recorded but not rethrown, so the capture still completes
        // normally.
        photoService.analyzeImageFile(resource.token, resource.filePath)
            .onFailure { exception ->
                errorHandler.recordException(exception)
            }
            .onSuccess { }
    }
}
