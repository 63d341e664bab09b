package engine

import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.StoredDataCleaner
import app.core.network.TestEndReason
import app.feature.booking.EngineLifecycle
import app.feature.review.SytarelManager
import app.source.AudioPlayer

/**
 * Stands in for the proctoring engine (`engine.SytarelEngine`, held with the security features' camera,
 * microphone and screen monitors): a device engine that does not run under Robolectric. Like the engine's
 * start, it first has the app's `SytarelManager` set the sitting's proctoring state, then starts the
 * proctoring workers that are built ([monitors]: the violation monitor); like the engine's stop, it stops
 * them with the end's readable reason and clears the sitting's proctoring stores ([cleaners]). It keeps
 * whether it runs and the configuration it was started with; like the engine, a second start while it runs fails.
 */
class EngineStandIn(private val starter: SytarelManager, private val monitors: List<AudioPlayer>, private val cleaners: List<StoredDataCleaner>) :
    EngineLifecycle {
    var configuration: List<Any>? = null
        private set

    override suspend fun start(args: ArrayList<Any>): Result<Unit> {
        if (configuration != null) return Result.failure(Throwable("The engine is already running."))
        starter.initialise(args).onFailure { return Result.failure(it) }
        configuration = args
        monitors.forEach { it.start() }
        return Result.success(Unit)
    }

    override suspend fun stop(reason: TestEndReason) {
        monitors.forEach { it.stop(reason.readableMessage) }
        configuration = null
        val assessment = AssessmentSessionFinished(reason == TestEndReason.TEST_COMPLETED)
        cleaners.forEach { it.clearStoredData(assessment).getOrThrow() }
    }
}
