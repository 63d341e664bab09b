/*
 * Runs ML Kit face detection on either an image file or a CameraX frame, turns the faces found
 * into an ImageAnalysisEvent, and passes that event to emitResource of the injected
 * AppPreferences. Each public entry point builds an InputImage and an ImageDataHolder, then calls
 * detectFaces. For files the holder gets only static path info; for frames it gets NV21 bytes plus
 * dimensions. detectFaces waits on the shared detector, computes boxes and single-face metrics,
 * and emits the event. Dependencies are resolved from Koin when the instance is created, and one
 * configured detector is reused for every call.
 */
package app.feature.session

import android.content.Context
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageProxy
import androidx.core.net.toUri
import app.image.StreamImageInfo
import app.contract.AppPreferences
import app.core.model.CrashReportingProvider
import app.face.result.ImageAnalysisEvent
import app.image.ImageDataHolder
import app.image.ImageParameters
import app.image.StaticImageInfo
import app.image.StreamImageHolder
import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.domain.models.imageanalysis.FaceBoundingBox
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.ImageConvertUtils
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Runs ML Kit face detection on captured images and publishes the resulting
 * [ImageAnalysisEvent]s.
 */

class FaceDetectionAnalyzer : AudioFile, SessionTimer,
    KoinComponent {
    /**
     * Needed by InputImage.fromFilePath to open the file URI built in analyzeImageFile.
     */
    private val context = getKoin().get<Context>()
    /**
     * Receives non-fatal reports for detection failures and for failed emits in detectFaces.
     */
    private val errorHandler = getKoin().get<CrashReportingProvider>()
    private val eventSink = getKoin().get<AppPreferences>()
    /**
     * Contour mode ALL matters here: the area and width metrics in detectFaces read the FACE
     * contour of a single detected face.
     */
    private val faceDetector =
        FaceDetection.getClient(
            FaceDetectorOptions
                .Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .enableTracking()
                .build(),
        )

    /**
     * Runs face detection on the image file at [imagePath] and publishes the resulting
     * [ImageAnalysisEvent].
     */
    suspend fun analyzeImageFile(
        imageName: String,
        imagePath: String,
    ):
    Result<ImageAnalysisEvent> {
        c_2.x("📸|${FaceDetectionAnalyzer::class.simpleName}|🤖| Starting ML analysis for: $imageName")

        // fromFilePath takes a URI, so the plain path is wrapped as a file URI first.
        val imageUri = File(imagePath).toUri()
        // Decodes the file and applies its EXIF orientation.
        val inputImage = InputImage.fromFilePath(context, imageUri)

        // Only static info is filled; a file has no frame buffer, so streamImageInfo stays null.
        val imageDataHolder =
            ImageDataHolder(
                streamImageInfo = null,
                staticImageInfo =
                    StaticImageInfo(
                        imagePath,
                        imageName,
                    ),
            )
        // Both callbacks ignore what detectFaces passes them and only log with the image name.
        val eventResult =
            detectFaces(
                inputImage,
                imageDataHolder,
                { onImageFileCallback(imageName) },
                { onImageFileError(imageName) },
            )

        // A success is only logged; in either case the Result from detectFaces is returned
        // unchanged.
        if (eventResult.isSuccess) {
            val imageAnalysisEvent = eventResult.getOrThrow()
            c_2.x("📸|${FaceDetectionAnalyzer::class.simpleName}|🤖| Pushing event for consumption: $imageAnalysisEvent (${imageAnalysisEvent.hashCode()}) ")
        }

        return eventResult
    }

    /**
     * Invoked by detectFaces after the detector returns faces, before any metrics are computed.
     */
    private fun onImageFileCallback(imageName: String) {
        Timber.tag("imageAnalysis")
            .d(
                "analysis.$imageName: ImageAnalysis.AnalyzerImpl ",
                "onImageCallback: ",
            )
    }

    /**
     * Invoked by detectFaces when waiting on the detector throws, just before the failure Result
     * is returned.
     */
    private fun onImageFileError(imageName: String) {
        Timber.tag("imageAnalysis")
            .d(
                "analysis.$imageName: ImageAnalysis.AnalyzerImpl" +
                    " ",
                "onImageError: ",
            )
    }

    /**
     * Runs face detection on the camera frame held by [streamImageHolder] and publishes the
     * resulting [ImageAnalysisEvent] together with the frame's NV21 data.
     */
    suspend fun analyzeImageProxy(streamImageHolder: StreamImageHolder):
        Result<ImageAnalysisEvent> {
        c_2.x("📸|${FaceDetectionAnalyzer::class.simpleName}| 🤖| Starting ML analysis for image proxy: ${streamImageHolder.imageProxy.hashCode()}")

        val imageProxy: ImageProxy = streamImageHolder.imageProxy
        // image can be null on an ImageProxy, which the branch below handles.
        val mediaImage: Image? = imageProxy.image

        // A missing media image throws IllegalStateException to the caller instead of yielding a
        // failed Result.
        val inputImage =
            if (mediaImage != null) {
                InputImage.fromMediaImage(
                    mediaImage,
                    imageProxy.imageInfo.rotationDegrees,
                )
            } else {
                throw IllegalStateException("Missing imageProxy or uri")
            }

        // The frame is copied into an NV21 buffer so the event's holder carries pixel data
        // alongside the metrics.
        val outputImageData =
            ImageConvertUtils.getInstance().convertToNv21Buffer(
                inputImage,
                true,
            )

        // ImageParameters receives the buffer's unrotated height and width plus the rotation, in
        // that order.
        val imageDataHolder =
            ImageDataHolder(
                StreamImageInfo(
                    outputImageData,
                    ImageParameters(
                        inputImage.height,
                        inputImage.width,
                        inputImage.rotationDegrees,
                    ),
                ),
                staticImageInfo = null,
            )

        // These lambdas discard the face list and exception and log with the proxy's hash code
        // only.
        val onSuccessCallback: (List<Face>) -> Unit =
            { onImageCallback(imageProxy) }
        val onErrorCallback: (Exception) -> Unit = { onImageError(imageProxy) }

        val eventResult =
            detectFaces(
                inputImage,
                imageDataHolder,
                onSuccessCallback,
                onErrorCallback,
            )

        if (eventResult.isSuccess) {
            val imageAnalysisEvent = eventResult.getOrThrow()
            c_2.x("📸|${FaceDetectionAnalyzer::class.simpleName}| 🤖| Pushing event for consumption: $imageAnalysisEvent (${imageAnalysisEvent.hashCode()})")
        }

        return eventResult
    }

    /**
     * Awaits the shared detector on the input, derives face count, boxes, visibility, width and
     * head angles, then emits the event. The Result of that emit becomes the return value.
     */
    private suspend fun detectFaces(
        inputImage: InputImage,
        imageDataHolder: ImageDataHolder,
        onSuccessCallback: (List<Face>) -> Unit,
        onErrorCallback: (Exception) -> Unit,
    ): Result<ImageAnalysisEvent> {
        val faces: List<Face>
        try {
            // process returns a Task; Tasks.await blocks, so the wait runs on Dispatchers.Default.
            val task = faceDetector.process(inputImage)
            // Waits for the detection task off the caller's thread.
            faces = withContext(Dispatchers.Default) { Tasks.await(task) }
            onSuccessCallback(faces)
        } catch (e: ExecutionException) {
            errorHandler.logNonFatalEvent(null, e)
            onErrorCallback(e)
            return Result.failure(e)
        } catch (e: InterruptedException) {
            errorHandler.logNonFatalEvent(null, e)
            onErrorCallback(e)
            return Result.failure(e)
        }

        // Image dimensions as seen after applying the rotation.
        val height: Int =
            if (inputImage.rotationDegrees == 90 ||
                inputImage
                    .rotationDegrees == 270
            ) {
                // For a quarter turn the sides swap: a 640x480 buffer with rotation 90 gives width
                // 480 and height 640 here.
                inputImage.width
            } else {
                inputImage.height
            }
        val width: Int =
            if (inputImage.rotationDegrees == 90 ||
                inputImage
                    .rotationDegrees == 270
            ) {
                inputImage.height
            } else {
                inputImage.width
            }
        val numFaces =
            faces
                .size
        // One box per face, in detector order, holding the bounding box's width, height and center
        // as floats.
        val faceBoundingBoxes =
            faces
                .map {
                    FaceBoundingBox(
                        it.boundingBox.width().toFloat(),
                        it.boundingBox.height().toFloat(),
                        it.boundingBox.centerX().toFloat(),
                        it.boundingBox.centerY().toFloat(),
                    )
                }
        // Share of the face contour's bounds that lies inside the image; -1 for several faces.
        val faceAreaPercentageProxy: Float =
            when {
                // With no face the metric is 0; with more than one it is -1, and only the
                // single-face case is computed.
                faces.isEmpty() -> 0f
                faces.size >
                    1 ->
                    {
                        -1f
                    }
                else -> {
                    val faceContour =
                        faces.first().getContour(FaceContour.FACE)!!

                    val boundary = faceContour.points
                    // Axis-aligned bounds of all FACE contour points, truncated to whole pixels.
                    val rect =
                        Rect(
                            boundary.minOf { it.x }.toInt(),
                            boundary.minOf { it.y }.toInt(),
                            boundary.maxOf { it.x }.toInt(),
                            boundary.maxOf { it.y }.toInt(),
                        )
                    // The bounds are clamped to the rotated image. The visible area is then
                    // divided by the full bounds area, giving a fraction rather than a percentage.
                    // Example: bounds left -20, top 10, right 180, bottom 210 in a 160x300 image
                    // give x 0..160, y 10..210, so 32000 / 40000 = 0.8.
                    val x0: Int = if (rect.left < 0) 0 else rect.left
                    val x1: Int = if (rect.right > width) width else rect.right
                    val y0: Int = if (rect.top < 0) 0 else rect.top
                    val y1: Int =
                        if (rect.bottom > height) height else rect.bottom
                    (
                        (x1 - x0) * (y1 - y0)
                    ).toFloat() / (
                        rect.width() *
                            rect.height()
                    )
                }
            }
        // Width of the face contour relative to the image width; -1 for several faces.
        val boxWidthPercentageProxy: Float =
            when {
                faces.isEmpty() -> 0f
                faces.size >
                    1 ->
                    {
                        -1f
                    }
                else -> {
                    val faceContour =
                        faces.first().getContour(FaceContour.FACE)!!

                    val boundary = faceContour.points
                    // Contour width over rotated image width without clamping. Example: minX 40,
                    // maxX 120, width 480 gives 80 / 480 ≈ 0.167. Points beyond the edges can push
                    // it above 1.
                    val minX = boundary.minOf { it.x }
                    val maxX = boundary.maxOf { it.x }
                    ((maxX - minX).toDouble() / width).toFloat()
                }
            }

        // Head Euler angles follow the same rule: 0 with no face, -1 with several, otherwise the
        // single face's angle.
        val rotXProxy =
            if (faces.isEmpty()) 0f else if (faces.size > 1) -1f else faces.first().headEulerAngleX
        val rotYProxy =
            if (faces.isEmpty()) 0f else if (faces.size > 1) -1f else faces.first()
                .headEulerAngleY
        val rotZProxy =
            if (faces.isEmpty()) 0f else if (faces.size > 1) -1f else faces.first()
                .headEulerAngleZ

        // The time is taken after detection and metric computation, not when the image was
        // captured.
        val recordedTimestamp =
            Clock.System.now()
        val imageAnalysisEvent =
            ImageAnalysisEvent(
                boundingBoxes = ArrayList(faceBoundingBoxes),
                numberOfFaces = numFaces,
                faceVisibilityAreaPercentage =
                faceAreaPercentageProxy,
                faceWidthPercentage = boxWidthPercentageProxy,
                rotationX = rotXProxy,
                rotationY = rotYProxy,
                rotationZ = rotZProxy,
                time =
                recordedTimestamp,
                dataHolder = imageDataHolder,
            )

        // A failed emit is reported non-fatally and still returned as the failure.
        val res = eventSink.emitResource(imageAnalysisEvent)
        if (res.isFailure) errorHandler.logNonFatalEvent(null, res.exceptionOrNull()!!)

        return res
    }

    /**
     * Logs the frame's hash code under the imageAnalysis tag after detection succeeds.
     */
    private fun onImageCallback(imageProxy: ImageProxy) {
        Timber.tag("imageAnalysis")
            .d(
                "com.imageanalysis.${imageProxy.hashCode()}: ImageAnalysis.AnalyzerImpl ",
                "onImageCallback: ",
            )
    }

    /**
     * Logs the frame's hash code under the imageAnalysis tag when detection fails.
     */
    private fun onImageError(imageProxy: ImageProxy) {
        Timber.tag("imageAnalysis")
            .d(
                "com.imageanalysis.${imageProxy.hashCode()}" +
                    ": ImageAnalysis.AnalyzerImpl" +
                    " ",
                "onImageError: ",
            )
    }
}
