package app.core.flow

import app.core.network.TestEndReason
import app.download.AssetLoader
import app.feature.booking.EngineLifecycle
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonElement
import serialization.AnalyticsClient

/**
 * The sections' loader that runs the proctoring engine for the sitting: the load starts it with the
 * sitting's configuration, the end stops it with the test's end reason. Written from its callers
 * (`KoinDefinitionFactory` case 7 builds it, `SectionsOrchestrator` runs it as an [AssetLoader], its
 * continuations name `transform` and `resolveAppConfig`, the latter keeping a [TestVariant] and a key).
 */
class SpeakingSection(
    private val client: AnalyticsClient,
    private val engine: EngineLifecycle,
    private val repository: AnswerState,
) : AssetLoader {

    override suspend fun load() {
        transform(resolveAppConfig().getOrThrow()).getOrThrow()
    }

    override suspend fun loadWith(reason: TestEndReason) {
        engine.stop(reason)
    }

    /**
     * The sitting's test variant and its proctoring configuration (the exam properties' `id()`, a JSON
     * text), read as JSON.
     */
    suspend fun resolveAppConfig(): Result<Pair<TestVariant, JsonElement>> = runCatching {
        val store = repository.observeTestData().first()
        val key = repository.getTestDataFlow().first().id()
        store to client.json.parseToJsonElement(key)
    }

    /** Starts the engine with the variant and the configuration as its arguments. */
    suspend fun transform(config: Pair<TestVariant, JsonElement>): Result<Unit> =
        engine.start(arrayListOf(config.first, config.second))
}
