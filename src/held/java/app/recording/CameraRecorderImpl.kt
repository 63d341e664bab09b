/*
 * Records from two cameras at once. The init block builds one preview and two video use cases from
 * the default config, and bindCameras hands them to the camera provider as two bindings.
 * startRecording replaces any current session with a new RecordingSession over both use cases.
 * stopRecording closes that session's back and front recordings but leaves the session object in
 * activeRecording.
 */
package app.recording

import E.B_2
import E.m0_2
import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.lifecycle.LifecycleOwner
import java.io.File

class CameraRecorderImpl(
  private val cameraProvider: ProcessCameraProvider,
  private val recordingEventListener: RecordingEventListenerImpl
) : CameraRecorder {

  /**
   * Null until the first startRecording; each later start stops this session before replacing it.
   */
  private var activeRecording: RecordingSession? = null
  private val preview: Preview
  private val frontCameraVideoUseCase: VideoCapture<Recorder>
  private val backCameraVideoUseCase: VideoCapture<Recorder>

  init {
    val cameraConfig = CameraConfigs.DEFAULT
    val previewBuilder = Preview.Builder()
    previewBuilder.setTargetFrameRate(cameraConfig.frameRateRange)
    preview = previewBuilder.build()

    // Each use case gets its own Recorder instance, and both are built from the same quality
    // selector.
    val frontCameraQualitySelection = Recorder.Builder()
      .setQualitySelector(cameraConfig.qualitySelector)
      .build()
    frontCameraVideoUseCase = VideoCapture.withOutput(frontCameraQualitySelection)

    val backCameraQualitySelection = Recorder.Builder()
      .setQualitySelector(cameraConfig.qualitySelector)
      .build()
    backCameraVideoUseCase = VideoCapture.withOutput(backCameraQualitySelection)

  }

  override fun setPreviewSurfaceProvider(surfaceProvider: m0_2) {
    preview.G(surfaceProvider)
  }

  override fun startRecording(context: Context, outputFile: File) {
    // Any earlier session is closed and flagged as stopped by the user before it is replaced.
    stopRecording(discardAllRecordings = true)
    activeRecording = RecordingSession(
      context,
      outputFile,
      backCameraVideoUseCase,
      frontCameraVideoUseCase,
      recordingEventListener)
  }

  override fun stopRecording(discardAllRecordings: Boolean) {
    if (discardAllRecordings) {
      // A null session does not equal false, so nothing happens. A session already flagged is
      // skipped, so repeat calls never close its recordings twice.
      if (activeRecording?.isStoppedByUser == false) {
        activeRecording?.isStoppedByUser = true
        activeRecording?.backRecording?.close()
        activeRecording?.frontRecording?.close()
      }
    } else {
      // Closes whatever recordings exist without setting isStoppedByUser, so a later discarding
      // stop can still close them again.
      activeRecording?.backRecording?.close()
      activeRecording?.frontRecording?.close()
    }
  }

  fun bindCameras(lifecycleOwner: LifecycleOwner) {
    // The first binding pairs frontCameraVideoUseCase with CameraSelector.b; the second pairs the
    // preview and backCameraVideoUseCase with CameraSelector.c.
    val backCameraBinding = B_2(
        UseCaseGroup.Builder().addUseCase(frontCameraVideoUseCase).build() ,
        CameraSelector.b,
        lifecycleOwner)
    val frontCameraBinding = B_2(
        UseCaseGroup.Builder().addUseCase(preview)
          .addUseCase(backCameraVideoUseCase)
          .build(),
        CameraSelector.c,
        lifecycleOwner)

    val concurrentCamera = cameraProvider
    concurrentCamera.e()

    concurrentCamera.bindToLifecycle(listOf(backCameraBinding, frontCameraBinding))
  }

  override fun stopCamera() {
    cameraProvider.e()
  }
}
