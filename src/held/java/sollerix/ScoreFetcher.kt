package sollerix

import exam.flow.ExamStateProvider
import exam.flow.SectionStartConsumer

internal class ScoreFetcher(
    private val client: SectionStartConsumer,
    private val responseParser: ExamStateProvider
) {
    /**
     * Forwards the user id and returns the section start result unchanged.
     */
    suspend fun fetchScore(userId: String): Result<FullPerformanceEntity> {
        return client.consumeSectionStart(userId)
    }
}
