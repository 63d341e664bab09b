/*
 * Implements CameraUseCases by adapting five injected collaborators, where each method either
 * builds a Flow from a collaborator's store or forwards a suspend call. The observe methods cast
 * the relevant store to SytarelResourceStore and wrap its stream. The suspend methods hand their
 * arguments to the capture handler or the analyzer and return its Result.
 */
package app.feature.preflight

import androidx.camera.core.ImageCaptureException
import app.capture2.CaptureHolder
import app.capture2.PhotoCaptureHandler
import app.capture2.PhotoRequestLogger
import app.capture2.ResourceReadyLogger
import app.capture2.SwitchedFlow
import app.sytarel.warning.CaptureRequest2
import app.ixsafen.DistinctFlowOp
import app.flow.items.TransformFlow
import app.image.StreamImageHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import app.feature.result.MappedFlow
import app.exam.items.SytarelSuspendLambda
import app.flow.SytarelResourceStore
import app.feature.session.FaceDetectionAnalyzer
import app.feature.session.SessionController
import app.feature.session.SessionPolicy
import app.feature.session.SessionTimer

class SettingsFlowRepository(
    val flowHolder: CaptureHolder,
    val config: PhotoCaptureHandler,
    val settingsStore: SessionPolicy,
    val fetcher: SessionController,
    val captureHandler: SessionTimer
) : CameraUseCases {

    override fun observeCombined(): Flow<*> {
        val holder = flowHolder
        // If the store is of any other type, this cast throws ClassCastException; the same holds
        // for the other observe methods.
        val source: MappedFlow = (holder.store as SytarelResourceStore).observeStream()
        // Each item is logged before transformLatest, which cancels a running SytarelSuspendLambda
        // block when a newer item arrives. The result is then wrapped and logged again.
        val flow = SwitchedFlow(source, 1)
            .onEach(ResourceReadyLogger(holder, null))
            .transformLatest(SytarelSuspendLambda(holder, null, 7))
        return TransformFlow(flow, 28).onEach(PhotoRequestLogger(holder, null))
    }

    override fun observeSettings(): Flow<*> {
        val flow = (fetcher.store as SytarelResourceStore).observeState()
        // Wraps the controller's state stream without filtering it.
        return TransformFlow(flow, 26)
    }

    override suspend fun fetchSettings(cachedConfig: CaptureRequest2): Result<Any?> {
        return config.capture(cachedConfig)
    }

    override fun observeDistinct(): Flow<*> {
        val policy = settingsStore
        val flow = (policy.store as SytarelResourceStore).observeState()
        // distinctUntilChanged drops consecutive emissions that are equal, so a repeated state
        // reaches collectors only once.
        return DistinctFlowOp(flow, policy, 9).distinctUntilChanged()
    }

    // Runs the analysis and keeps only whether it succeeded.
    override suspend fun loadCachedSettings(imageHolder: StreamImageHolder): Result<Unit> {
        // captureHandler is declared as SessionTimer, but it must be a FaceDetectionAnalyzer at
        // runtime or this cast throws.
        return (captureHandler as FaceDetectionAnalyzer).analyze(imageHolder).map { Unit }
    }

    override suspend fun saveSettings(exception: ImageCaptureException, settings: CaptureRequest2): Result<Any?> {
        // Forwards the capture error and its request to the handler and returns that Result
        // unchanged.
        return config.onCaptureError(exception, settings)
    }
}
