package app.core.flow

import app.feature.exam.FeatureRepository
import kotlinx.coroutines.flow.first

/**
 * Reads the current value of the submitting flag once.
 */
class FlagChecker(
    private val featureRepository: FeatureRepository
) {

    /**
     * Suspends until the flag flow emits once, then returns that value without further
     * observation.
     */
    suspend fun checkFlag(): Result<Boolean> {
        return runCatching { featureRepository.observeIsSubmitting()
            .first() }
    }


}
