/*
 * Completes the given section through the repository. Any failure is rethrown as a plain
 * Throwable, so a returned Result is always a success.
 */
package exam.flow

import app.repository.AnswerState

internal class SectionStartConsumer(
    private val repository: AnswerState
) {

    suspend fun consumeSectionStart(sectionId: String): Result<Unit> {

        val result = runCatching { repository.completeSection(
            sectionId = sectionId
        ) }

        if (result.exceptionOrNull() != null) {
            throw Throwable("Failed to consume section start.")
        }

        return result
    }
}
