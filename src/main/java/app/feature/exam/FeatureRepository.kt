package app.feature.exam

import kotlinx.coroutines.flow.Flow

/**
 * The proctoring session's state that the exam's end waits on (written from FlagChecker's call): the
 * flow gives whether the session's uploads went through, once they have been checked.
 */
interface FeatureRepository {
    fun observeIsSubmitting(): Flow<Boolean>
}
