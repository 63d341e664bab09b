package app.exam.items

import app.exam.model.ItemSource
import app.template3.LongReadingTemplateData
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.LongReadingItemDTO
import java.time.Instant

/**
 * The long-reading item's template data: the held merged `UnansweredItemsFilter`'s case 0, moved out (its id, text,
 * title and time limit under the item DTO's names; the tasks are the item's questions still open).
 */
class LongReadingItemMapper(private val itemId: String) {
    suspend operator fun invoke(item: ItemSource, tasks: List<Any>): LongReadingTemplateData {
        val readingItem = (item as RecommendedItemDTO).item as LongReadingItemDTO
        if (readingItem.id != itemId) {
            throw Throwable("Current item doesn't match item ID")
        }
        // The current epoch second is stored with the template data, next to the item's time
        // limit.
        return LongReadingTemplateData(readingItem.id, readingItem.longText, tasks, readingItem.title, Instant.now().getEpochSecond(), readingItem.timeLimit)
    }
}
