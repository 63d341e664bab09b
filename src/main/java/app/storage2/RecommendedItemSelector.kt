package app.storage2

import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO

/**
 * Atomically sets the current item of the test data to the recommendation with the given id, or clears it.
 */
internal class RecommendedItemSelector(private val repository: ExamSessionRepository, private val itemId: String?) {
    suspend fun invoke() {
        do {
            val stateValue = this.repository.testData.value
            // A null state is treated as an error rather than a no-op.
            val testData = stateValue ?: throw Throwable("Unexpected testData state: null")
            val recommendations = testData.activeProgress?.recommendations
            val updated = if (this.itemId == null || recommendations == null) {
                null
            } else {
                // Throws if no recommendation has the given id; a null id or missing
                // recommendations clears the current item instead.
                recommendations.first { it.item.id == this.itemId }
            }
        } while (!this.repository.testData.compareAndSet(stateValue, testData.copy(currentItem = updated)))
    }
}
