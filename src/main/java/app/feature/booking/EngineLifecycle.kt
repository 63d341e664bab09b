package app.feature.booking

import app.core.network.TestEndReason

/**
 * The proctoring engine as the exam's sections run it: started with its configuration when the
 * sections load, stopped with the test's end reason (written from `engine.SytarelEngine`'s overrides
 * and `SpeakingSection`'s calls; no file declared it).
 */
interface EngineLifecycle {
    suspend fun start(args: ArrayList<Any>): Result<Unit>

    suspend fun stop(reason: TestEndReason)
}
