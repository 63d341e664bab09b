/*
 * Checks that a recommended item has the expected ID, then, depending on kind, either builds
 * long-reading template data or lists the tasks not yet answered. Each branch casts the source to
 * RecommendedItemDTO and its item to a concrete type, compares IDs, and throws a Throwable on a
 * mismatch before doing any other work.
 */
package app.exam.items

import app.collections.CollectionUtils
import app.exam.model.ItemSource
import app.template3.LongReadingTemplateData
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.LongReadingItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeChatTextTaskDTO
import com.valviren.kmp.exam.domain.models.coreskills.items.LongReadingItem
import com.valviren.kmp.exam.domain.models.writing.items.HaveAChatItem
import java.time.Instant

class UnansweredItemsFilter(
  private val kind: Int,
  private val itemId: String,
) {
  @Suppress("UNCHECKED_CAST")
  public suspend operator fun invoke(item: ItemSource, answeredIds: List<Any>): Any {
    when (kind) {
      0 -> {
        // The casts run before the ID check, so a source of another type fails with a
        // ClassCastException rather than the mismatch Throwable.
        val currentItem = (item as RecommendedItemDTO).item as LongReadingItem
        if ((item as RecommendedItemDTO).item.id != itemId)
            {
                throw Throwable("Current item doesn't match item ID")
            }
        val readingItem = currentItem as LongReadingItemDTO
        // The start time is the current epoch second at the moment of the call, and answeredIds is
        // passed through unfiltered.
        return LongReadingTemplateData(readingItem.context, readingItem.title, answeredIds, readingItem.numWordsRange, Instant.now().getEpochSecond(), readingItem.timeLimitSeconds)
      }
      1 -> {
        val currentItem = (item as RecommendedItemDTO).item as LongReadingItem
        if ((item as RecommendedItemDTO).item.id != itemId)
            {
                throw Throwable("Current item doesn't match item ID")
            }
        val filtered = (currentItem as LongReadingItemDTO).questions
        val result: MutableList<AnswerMCQTaskDTO> = mutableListOf<AnswerMCQTaskDTO>()
        // Keeps question order: questions q1, q2, q3 with answeredIds [q2] yield [q1, q3], and an
        // empty answeredIds keeps them all. Matching uses equals, so the IDs must be of the same
        // type.
        for (task in filtered)
            {
                if (!answeredIds.contains((task as AnswerMCQTaskDTO).questionId))
                    {
                        result.add(task)
                    }
            }
        return result
      }
      else -> {
        val currentItem = (item as RecommendedItemDTO).item as HaveAChatItem
        if ((item as RecommendedItemDTO).item.id != itemId)
            {
                throw Throwable("Current item doesn't match item ID")
            }
        // The tasks are copied to a list first and then filtered the same way as the questions in
        // kind 1.
        val filtered = CollectionUtils.toList((currentItem as HaveAChatItemDTO).tasks)
        val result: MutableList<ComposeChatTextTaskDTO> = mutableListOf<ComposeChatTextTaskDTO>()
        for (task in filtered)
            {
                if (!answeredIds.contains((task as ComposeChatTextTaskDTO).questionId))
                    {
                        result.add(task)
                    }
            }
        return result
      }
    }
  }
}
