package sollerix

import exam.flow.ExamStateProvider
import exam.flow.SectionStartConsumer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class ScoreFetcher(
    private val client: SectionStartConsumer,
    private val responseParser: ExamStateProvider
) {
    /**
     * Forwards the user id and returns the section start result unchanged.
     */
    suspend fun fetchScore(userId: String): Result<Unit> {
        return client.consumeSectionStart(userId)
    }

    /** The section start's content, as the exam's state gives it for the sitting's test variant. */
    val sectionSource: Flow<Any?> = flow { emitAll(responseParser.resolveFlow()) }
}
