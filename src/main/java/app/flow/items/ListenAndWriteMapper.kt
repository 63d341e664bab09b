/*
 * Builds the listen-and-write template. After checking the item id, it waits for the item's first
 * audio asset, reads the allowed number of listening retries from the session, and wraps the first
 * dictation task's id in WritingInputData. Instruction splitting and word limits are not used, so
 * those fields are null.
 */
package app.flow.items

import app.base2.AbstractSession
import app.exam.content.MediaType2
import app.exam.model.ItemSource
import apiclient.ItemAssetSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.examproperties.WritingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.ListenAndWriteItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.WriteBasedOnDictationTaskDTO
import dictation.ListenAndWriteItem
import app.ui.components.formatDuration
import kotlinx.coroutines.flow.first
import task.data.ListenAndWriteTemplateData
import task.data.WritingInputData

class ListenAndWriteMapper(private val itemId: String) {

    suspend operator fun invoke(
        itemWrapper: ItemSource,
        context: AbstractSession,
        taskIndex: Int,
    ): ListenAndWriteTemplateData {
        val recItem = itemWrapper as RecommendedItemDTO
        val item = recItem.item as ListenAndWriteItem
        if (recItem.item.id != itemId) return throw Throwable("Current item doesn't match item ID")
        val audioItem =
            ItemAssetSource().getSolleRix(item, MediaType2.AUDIO).first()
        // The smart cast from this line lets later lines read ListenAndWriteItemDTO fields such as
        // tasks and timeLimit from item, and it throws if item has another type.
        item as ListenAndWriteItemDTO
        // The session must be a WritingExamPropertiesDTO and its listening-retry setting must be
        // non-null; otherwise the cast or !! throws.
        val audioAttempts = (context as WritingExamPropertiesDTO).contentConfiguration._listeningRetries!!
        val taskTitle = "Task $taskIndex"
        val timeline = arrayOf(formatDuration(item.timeLimit))
        var task = item.tasks.first() as WriteBasedOnDictationTaskDTO
        val dataTemplate =
            WritingInputData(
                instruction = item.instruction,
                taskId = task.id,
                taskInstructions = null,
                taskInstructionLabel = null,
                minWordLimit = null,
                maxWordLimit = null
            )
        return ListenAndWriteTemplateData(
            itemId = item.id,
            playAttempts = audioAttempts,
            timeLimit = item.timeLimit,
            taskTitle = taskTitle,
            taskBody = timeline,
            inputData = dataTemplate,
            audioData = audioItem
        )
    }
}
