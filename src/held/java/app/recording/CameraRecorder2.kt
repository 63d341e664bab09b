/*
 * Records video from a single camera. One Preview and one VideoCapture are built from the default
 * configs, and each recording runs through a RecordingSession whose back use case is this
 * VideoCapture and whose front use case is null. Results from each session are wrapped with its
 * file paths and sent to the holder. Starting a recording first stops any previous session that
 * has not been flagged as stopping. Stopping either discards the files or keeps them, depending on
 * the force flag.
 */
package app.recording

import android.content.Context
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import holder.RecordingHolder
import java.io.File

class CameraRecorder2(
    val cameraProvider: ProcessCameraProvider,
    val recordingListener: RecordingHolder,
) : CameraRecorder {
    val preview: Preview =
        Preview
            .Builder()
            .setTargetFrameRate(CameraConfigs.DEFAULT.frameRateRange)
            .build()

    val videoCapture: VideoCapture<Recorder> =
        Recorder.Builder().apply {
            setQualitySelector(CameraConfigs.DEFAULT.qualitySelector)
        }.build().let { recorder ->
            VideoCapture.withOutput(recorder)
        }

    var recordingSession: RecordingSession? = null

    /**
     * Sends each state to the holder together with the session's files. frontFile is always null
     * here because sessions are created without a front use case.
     */
    private val resultCallback: (RecordingSession, RecordingState) -> Unit = { recordingSession, result ->
        recordingListener.handleResult(
            RecordingEvent(
                state = result,
                fileBack = recordingSession.backFile,
                fileFront = recordingSession.frontFile,
            ),
        )
    }

    override fun setSurfaceProvider(provider: Preview.SurfaceProvider) {
        preview.setSurfaceProvider(provider)
    }

    override fun startRecording(context: Context, directory: File) {
        // The old session is flagged before its recordings are closed, so its Finalize handler
        // deletes its files and reports RecordingStopped. The flag also keeps a second close from
        // happening.
        recordingSession?.let { session ->
            if (!session.stopRequested) {
                session.stopRequested = true
                session.backRecording.close()
                session.frontRecording?.close()
            }
        }

        recordingSession = RecordingSession(
            context = context,
            directory = directory,
            backCameraVideoUseCase = videoCapture,
            frontCameraVideoUseCase = null,
            resultCallback = resultCallback,
        )
    }

    /**
     * A forced stop sets stopRequested, so the files are deleted on finalize. A normal stop closes
     * without the flag, so the files are kept and reported as finalized or as an error.
     */
    override fun stopRecording(force: Boolean) {
        if (force) {
            recordingSession?.let { session ->
                if (session.stopRequested.not()) {
                    session.stopRequested = true
                    session.backRecording.close()
                    session.frontRecording?.close()
                }
            }
        } else {
            recordingSession?.let { session ->
                session.backRecording.close()
                session.frontRecording?.close()
            }
        }
    }

    override fun stopCamera() {
        cameraProvider.unbindAll()
    }
}
