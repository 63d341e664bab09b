package engine

import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.StoredDataCleaner
import app.core.network.TestEndReason
import app.feature.booking.EngineLifecycle
import app.feature.review.SytarelManager
import app.source.AudioPlayer
import app.core.model.CrashReportingProvider
import app.face.result.AppReturnEvent
import app.feature.common.LongAbsence
import app.feature.common.PreventOutOfApp
import app.feature.common.ShortAbsence
import app.feature.listening.AccountDetailsViewModel
import app.feature.listening.ActivityLifecycleTracker
import app.feature.listening.AvatarViewModel
import app.feature.listening.LongDurationRule
import app.feature.listening.ShortDurationRule
import app.flow.SytarelResourceStore
import com.valviren.kmp.sytarel.domain.models.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.exam.model.ItemState
import app.exam.model.VelriLia
import exam.flow.CombinedFlowProvider
import kotlinx.coroutines.launch

/**
 * Stands in for the proctoring engine (`engine.SytarelEngine`, held with the security features' camera,
 * microphone and screen monitors): a device engine that does not run under Robolectric. Like the engine's
 * start, it first has the app's `SytarelManager` set the sitting's proctoring state, then starts the
 * proctoring workers that are built ([monitors]: the violation monitor); like the engine's stop, it stops
 * them with the end's readable reason and clears the sitting's proctoring stores ([cleaners]). It keeps
 * whether it runs and the configuration it was started with; like the engine, a second start while it runs fails.
 * While it runs, the app's leaving and return ([tracker], the engine's app background monitor) are analysed as the
 * engine's `analyze` would: each return is judged by the out-of-app rules of the sitting's out-of-app feature
 * (`PreventOutOfApp`'s checks: the warning's range from the item's to the sitting's limit, while the test's screen
 * is on an item; the cancel past the sitting's limit), whose reactions go to the proctoring store; its stop ends the tracking.
 */
class EngineStandIn internal constructor(private val starter: SytarelManager, private val monitors: List<AudioPlayer>, private val cleaners: List<StoredDataCleaner>,
    private val tracker: ActivityLifecycleTracker, private val store: SytarelResourceStore, private val logger: CrashReportingProvider,
    private val exam: CombinedFlowProvider) :
    EngineLifecycle {
    private var scope: CoroutineScope? = null

    private var configuration: List<Any>? = null

    override suspend fun start(args: ArrayList<Any>): Result<Unit> {
        if (configuration != null) return Result.failure(Throwable("The engine is already running."))
        starter.initialise(args).onFailure { return Result.failure(it) }
        configuration = args
        monitors.forEach { it.start() }
        scope = CoroutineScope(Dispatchers.Default).also { scope ->
            scope.launch { tracker.fetch { event -> scope.launch { analyze(event as AppReturnEvent) } } }
        }
        return Result.success(Unit)
    }

    private suspend fun analyze(event: AppReturnEvent) {
        // On an item: the test's screen shows (the stored screen state) and the exam's state is an item's.
        @Suppress("UNCHECKED_CAST")
        val onItem = combine(store.observeState(), exam.buildFlow() as Flow<VelriLia?>) { state, examState ->
            state.screenState == ScreenState.MAIN_TEST_FLOW && examState is ItemState
        }
        store.observeState().first().toFeatures().filterIsInstance<PreventOutOfApp>().flatMap { it.checks }.forEach { check ->
            val rule = when (check) {
                is LongAbsence -> LongDurationRule(AccountDetailsViewModel(check.config.timeToItemInvalidation, check.config.timeToSittingCancellation), logger, onItem)
                is ShortAbsence -> ShortDurationRule(AvatarViewModel(check.config.timeToSittingCancellation), logger)
                else -> null
            }
            rule?.evaluate(event)?.firstOrNull()?.let { store.addReaction(it) }
        }
    }

    override suspend fun stop(reason: TestEndReason) {
        scope?.cancel()
        scope = null
        tracker.application.unregisterActivityLifecycleCallbacks(tracker)
        monitors.forEach { it.stop(reason.readableMessage) }
        configuration = null
        val assessment = AssessmentSessionFinished(reason == TestEndReason.TEST_COMPLETED)
        cleaners.forEach { it.clearStoredData(assessment).getOrThrow() }
    }
}
