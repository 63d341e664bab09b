package sollerix

import exam.flow.CombinedFlowProvider
import exam.flow.CurrentSectionSetter
import app.sytarel.state.SectionsOrchestrator
import app.core.time.ScopeCreator
import app.repository.AnswerState
import kotlinx.coroutines.flow.first

/**
 * Initializes the cache with the data of the exam.
 */
class CacheInitializer(
    private val store: CurrentSectionSetter,
    val settings: CombinedFlowProvider,
    private val sessionSource: AnswerState,
    private val cacheWriter: SectionsOrchestrator,
    private val scopeUpdater: ScopeCreator
) {

    suspend fun loadCache(sectionId: String): Result<Unit> = store.setCurrentSection(sectionId)

    /**
     * Gets the data from [AnswerState] and hands it to [SectionsOrchestrator].
     * If the scopes can't be updated or the caching job can't be started it returns a failure.
     */
    suspend fun initCache(): Result<Unit> {
        // Suspends until the test data emits once. The value is taken before scopes and observing
        // start.
        val testVariant = sessionSource.observeTestData().first()
        // On failure the original error is dropped for a fixed message, and the later steps never
        // run.
        scopeUpdater.createScopes().onFailure {
            return Result.failure(Throwable("An error occurred while updating the scopes for the exam"))
        }
        runCatching { sessionSource.startObserving() }.onFailure {
            return Result.failure(Throwable("An error occurred initialising the caching job"))
        }
        // Reached only when both setup steps succeeded.
        return cacheWriter.runSections(testVariant)
    }
}
