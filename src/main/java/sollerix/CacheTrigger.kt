/*
 * Runs the course use case and returns its result unchanged.
 */
package sollerix

import exam.flow.CourseUseCase

internal class CacheTrigger(
    private val courseUseCase: CourseUseCase
) {

    suspend fun initialize() = courseUseCase.execute()
}
