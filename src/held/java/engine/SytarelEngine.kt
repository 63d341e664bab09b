/*
 * Runs one monitoring session from start to stop. start refuses to run while the held scope is
 * active, initialises through the starter, and turns the violation flow into a cached StateFlow.
 * It then sends each reaction to the store, starts the first batch of monitors and watches later
 * monitor lists in the background. stop cancels the scope and resets the state map. It then stops
 * monitors and any core services found in the locator, clears both data stores with a completion
 * flag, and finally drops the cached config.
 */
package engine

import androidx.camera.view.v_2
import app.core.crypto.AssessmentSessionFinished
import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.domain.models.SytarelReaction
import app.feature.review.SytarelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import app.feature.booking.EngineLifecycle
import app.feature.booking.RecordingEventHandler
import app.feature.booking.ViolationFlowBuilder
import locator.LocatorComponent
import locatorcore.ServiceLocator
import app.source.AudioLoader
import monitoring.Monitor
import org.slf4j.helpers.m_2
import app.core.model.AppConfig
import app.sytarel.monitor.AnalysisController
import app.sytarel.monitor.AudioMonitor
import app.sytarel.monitor.SytarelMonitor
import app.flow.SytarelStateStore
import app.contract.AnalysisRepository
import app.contract.ContractSource
import app.core.network.TestEndReason

/**
 * SytarelEngine is the central class responsible for orchestrating the sytarel lifecycle.
 */
class SytarelEngine(
    val reactions: ViolationFlowBuilder,
    val store: RecordingEventHandler,
    val starter: SytarelManager,
    val settings: AnalysisRepository,
    val storage: ContractSource,
    val cleaner: SytarelStateStore,
    val holder: ExamFlowEvent,
    val scopeProvider: AppConfig
) : EngineLifecycle, LocatorComponent {

    /**
     * This scope also serves as the running flag: start fails while it is active, and stop acts on
     * it only when it is non-null, then sets it to null.
     */
    var scope: CoroutineScope? = null
    /**
     * Set in start to feed reactions into collectReaction, and set to null in stop.
     */
    var collector: v_2? = null

    /**
     * Вспомогательный StateFlow для хранения состояния.
     * Очищается при остановке движка.
     */
    val state = MutableStateFlow<Map<String, Any?>>(HashMap())

    /**
     * Запускает основной процесс контроля, включая инициализацию всех сервисов
     * и запуск мониторов.
     */
    override suspend fun start(
        args: ArrayList<Any>
    ): Result<Unit> {
        // Prevent from double-starting.
        if (scope?.isActive == true) {
            val message = "\ud83e\udde0|ENGINE| Starting skipped for instance = ${hashCode()}. " +
                    "Scope already alive: ${scope!!.hashCode()}"
            c_2.x(message)
            // A second start on a live scope returns a failure before any initialisation or
            // monitor work, so callers must stop before starting again.
            return Result.failure(Throwable("\u26a0\ufe0f Attempting to start " +
                    "sytarel engine although it was already running!"))
        }

        c_2.x("\ud83e\udde0|ENGINE| Starting instance = ${hashCode()}")

        // Launch new scope.
        scope = scopeProvider.getScope()

        // Initialise sytarel.
        starter.initialise(args)
            .onSuccess { sytarelState ->
                val parameters = sytarelState
                    .toFeatures()
                    .joinToString { "${it.first}: ${it.second}" }
                c_2.x("\ud83e\udde0|ENGINE| Initialisation successful for: $parameters")
            }
            .onFailure { return Result.failure(it) }

        // The suspending stateIn waits for the first emission, then shares one current value. The
        // reaction collector, startMonitors and the background observer all read it instead of
        // each collecting the source again.
        val violationFlow = reactions.violationFlow()

        // Create a cached StateFlow.
        val stateFlow = violationFlow.stateIn(scopeProvider.getScope())

        // Collect reactions from the state.
        collector = v_2(this::collectReaction, stateFlow.map { it.reaction }, false)

        // Start the monitors.
        startMonitors(stateFlow.map { it.monitors })

        // Observe the monitors in the background.
        stateFlow.map { it.monitors }
            .onStart { }
            .onEach { monitors -> monitors.forEach { monitorIdentifier(it) } }
            .flowOn(Dispatchers.Default)
            .launchIn(scopeProvider.getScope())
            .invokeOnCompletion { }

        // Finished start-up phase.
        c_2.x("\ud83e\udde0|ENGINE| Started instance = ${hashCode()}")

        return Result.success(Unit)
    }

    /**
     * Passes each reaction unchanged to the store handler.
     */
    private fun collectReaction(reaction: SytarelReaction) {
        store.handle(reaction)
    }

    /**
     * Запускает мониторы из первого значения потока.
     */
    suspend fun startMonitors(monitors: Flow<List<Monitor>>) {
        // first() suspends until the flow emits, and only the monitors in that first list are
        // started here.
        monitors.first().forEach {
            c_2.x("\ud83e\udde0|ENGINE| Starting ${Monitor.identify(it)}")

            it.start()
        }
    }

    /**
     * Возвращает простое имя класса монитора.
     */
    fun monitorIdentifier(
        monitorIdentifier: AudioLoader
    ): String {
        // Throws when Kotlin reports no simple name, as it does for anonymous objects.
        return monitorIdentifier.javaClass.kotlin.simpleName
            ?: throw IllegalStateException("Monitor identifier not found")
    }

    /**
     * Останавливает движок и сервисы, затем очищает сохранённые данные.
     */
    override suspend fun stop(reason: TestEndReason) {
        // This block runs only when a scope exists. An engine that never started skips the cancel
        // and stopServices, yet still clears stored data below.
        scope?.apply {
            c_2.x("\ud83e\udde0|ENGINE| Stopping instance = ${this@SytarelEngine.hashCode()}")

            cancel(reason.readableMessage)

            scope = null

            // Clear the emitted content.
            state.emit(HashMap())

            collector = null

            // Stop services.
            Throwable(reason.readableMessage).apply {
                c_2.x("\ud83e\udde0|ENGINE| Stopped instance = ${this@SytarelEngine.hashCode()}. $message")
                // getOrThrow rethrows a failed stop, which ends stop before any stored data is
                // cleared.
                stopServices(reason.readableMessage).getOrThrow()
            }
        }

        // Only a completed test yields true; a restart or a user abandonment yields false. The
        // when has no else branch, so a new TestEndReason value fails to compile here.
        val assessment = AssessmentSessionFinished(
            when (reason) {
                TestEndReason.TEST_COMPLETED -> true
                TestEndReason.TEST_RESTART -> false
                TestEndReason.TEST_ABANDONED_BY_USER -> false
            }
        )

        // Clear stored data.
        storage.clearStoredData(assessment).getOrThrow()
        // Runs after storage is cleared. Because both calls use getOrThrow, a failure in the first
        // leaves this store and cachedConfig untouched.
        cleaner.clearStoredData(assessment).getOrThrow()

        // Reset last, only after both stores have cleared without error.
        holder.provider.cachedConfig = null
    }

    /*  Services management. */
    suspend fun stopServices(causeReason: String): Result<Unit> {
        // Stop all monitors.
        val monitors = reactions.violationFlow()
            .map { it.monitors }
            .onStart { }
            .flowOn(Dispatchers.Default)
            .onEach { }
            .first()

        // The list comes from the first value of a fresh violationFlow, not the StateFlow built in
        // start, and each monitor gets the same reason text.
        monitors.forEach {
            c_2.x("\ud83e\udde0|ENGINE| Stopping ${Monitor.identify(it)}")

            it.stop(causeReason)
        }

        // Stop core services.
        m_2.m().scopeRegistry.rootScope.getOrNull<AudioMonitor>()?.also {
            c_2.x("\ud83e\udde0|ENGINE| Stopping ${Monitor.identify(it)}")

            it.stop(causeReason)
        } ?: c_2.x("\ud83e\udde0|ENGINE| Skipped stopping the ${AudioMonitor::class.simpleName}!")

        // Each core service is looked up in the root scope, and an absent one is logged as skipped
        // rather than treated as an error.
        m_2.m().scopeRegistry.rootScope.getOrNull<AnalysisController>()?.also {
            c_2.x("\ud83e\udde0|ENGINE| Stopping ${Monitor.identify(it)}")

            it.stop(causeReason)
        } ?: c_2.x("\ud83e\udde0|ENGINE| Skipped stopping the ${AnalysisController::class.simpleName}!")

        m_2.m().scopeRegistry.rootScope.getOrNull<SytarelMonitor>()?.also {
            c_2.x("\ud83e\udde0|ENGINE| Stopping ${Monitor.identify(it)}")

            it.stop(causeReason)
        } ?: c_2.x(
            "\ud83e\udde0|ENGINE| No NavigationRuleUpdateService ${
                "was running => Nothing to stop."
            }"
        )

        c_2.x("\ud83e\udde0|ENGINE| All services stopped.")

        // Success is returned once every stop call returns; an exception from any of them
        // propagates instead.
        return Result.success(Unit)
    }

    /**
     * Exposes the same locator that stopServices queries for core services.
     */
    override fun getServiceLocator(): ServiceLocator = m_2.m()
}
