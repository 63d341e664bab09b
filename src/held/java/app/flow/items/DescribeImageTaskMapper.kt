/*
 * Builds the describe-the-image template for one recommended item: it rejects an item whose id
 * differs from the constructor's itemId, waits for the first image asset of the item, and turns
 * the item's first task into WritingInputData. The taskIndex only feeds the "Task N" title.
 */
package app.flow.items

import apiclient.ItemAssetSource
import app.exam.content.MediaType2
import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.DescribeTheImageItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeTextTaskDTO
import com.valviren.kmp.exam.domain.models.writing.items.DescribeTheImageItem
import formatting.toTimeLabel
import kotlinx.coroutines.flow.first
import task.data.DescribeImageTemplateData
import task.data.WritingInputData

class DescribeImageTaskMapper(private val itemId: String) {

    suspend operator fun invoke(
        item: ItemSource,
        taskIndex: Int,
    ): DescribeImageTemplateData {

        val recItem = item as RecommendedItemDTO
        val describeTask = recItem.item as DescribeTheImageItem
        if (recItem.item.id != itemId) return throw Throwable("Current item doesn't match item ID")
        // Suspends until the asset flow emits, and first() throws if the flow completes without a
        // value.
        val assetResource =
            ItemAssetSource(1).getSolleRix(describeTask, MediaType2.IMAGE).first()
        val item = describeTask as DescribeTheImageItemDTO
        val taskTitle = "Task $taskIndex"
        val timeline = arrayOf(item.timeLimit.toTimeLabel())
        val task = item.firstTask as ComposeTextTaskDTO

        // The first backstory entry becomes the title and the rest the story, so ["A","B","C"]
        // gives title "A" and story ["B","C"]; an empty backstory makes first() throw.
        val backstoryData = task.backstory.first()
        val storyData = task.backstory.drop(1)
        val dataTemplate = WritingInputData(
            instruction = item.instruction,
            id = task.questionId,
            storyItems = storyData.toList(),
            backstoryTitle = backstoryData,
            minWordLimit = task.minWordLimit,
            maxWordLimit = task.maxWordLimit
        )
        return DescribeImageTemplateData(
            id = item.itemId,
            timeLimit = item.timeLimit,
            timelineName = taskTitle,
            timeLabels = timeline,
            dataTemplate = dataTemplate,
            imageSource = assetResource
        )
    }
}
