/*
 * Confirms that the stored current section matches the requested id, then calls
 * completeSection(null). A mismatch or a failed call throws IllegalStateException instead of
 * returning a failed Result.
 */
package exam.flow

import app.repository.AnswerState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CurrentSectionSetter(

    private val repository: AnswerState

) {

    suspend fun setCurrentSection(sectionId: String): Result<Unit> {

        val storedSection =

            repository
                .observeSessions()
                .map { it.currentSection }.firstOrNull()
                ?.id

        // A missing session or current section gives null, which never equals the non-null
        // sectionId, so that case also throws.
        if (storedSection != sectionId) {

            error(
                "Failed to update current section"
            )
        }

        val result = runCatching { repository.completeSection(null) }

        if (result.exceptionOrNull() != null) {

            error(
                "Failed to update current section"
            )
        }

        return result
    }
}
