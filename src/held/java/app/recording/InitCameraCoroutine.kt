/*
 * Gets the process camera provider and installs either the dual or the single camera recorder in
 * recordingHolder. It then publishes CameraReady or CameraUnavailable through _state. Every
 * failure is sent to crashReportsProvider and returned as Result.failure.
 */
package app.recording

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import holder.RecordingHolder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.guava.await

suspend fun RecordingHolder.initCameraCoroutine(lifecycleOwner: LifecycleOwner): Result<Unit> =
    runCatching {
        // await suspends until the provider future completes, and any exception it throws is
        // caught by runCatching.
        ProcessCameraProvider.getInstance(context).await()
    }.onFailure { error ->
        _state.update { RecordingState.CameraUnavailable }
        crashReportsProvider.report(error)
    }.fold(
        onSuccess = { cameraProvider ->
            val (cameraRecorder, failure) = if (isDualCameraAvailable) {
                try {
                    CameraRecorderImpl(cameraProvider, this@initCameraCoroutine).apply {
                        bindCameras(lifecycleOwner)
                    } to null
                } catch (throwable: Throwable) {
                    // If binding both cameras throws, the single camera recorder is still stored.
                    // The throwable is kept so that the state becomes CameraUnavailable and the
                    // call returns failure.
                    createSingleCameraRecorder(cameraProvider, lifecycleOwner) to throwable // Fallback to single camera mode
                }
            } else {
                createSingleCameraRecorder(cameraProvider, lifecycleOwner) to null
            }

            recordingHolder = cameraRecorder
            if (failure != null) {
                _state.update { RecordingState.CameraUnavailable }
                crashReportsProvider.report(failure)
                Result.failure(failure)
            } else {
                _state.update { RecordingState.CameraReady }
                Result.success(Unit)
            }
        },
        onFailure = { Result.failure(it) },
    )
