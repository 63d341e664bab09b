/*
 * Ties a coroutine Job to its ExamLoadingStep and a blocking flag; the empty companion allows
 * extensions.
 */
package app.exam.model

import kotlinx.coroutines.Job

data class JobReference(
    val type : ExamLoadingStep,
    val job : Job,
    val isBlocking : Boolean,
) {
    companion object
}
