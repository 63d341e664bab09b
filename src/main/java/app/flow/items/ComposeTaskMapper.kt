/*
 * Both branches unwrap a RecommendedItemDTO, reject an item whose id differs from the
 * constructor's itemId, and label the result "Task N" with the time limit formatted by
 * formatDuration. Each task's instructions are split the same way, with the first entry as the
 * label and the rest as the body. The answer-the-question branch reads only the first task. The
 * have-a-chat branch walks every task twice to build matching writing and chat lists, and reuses
 * the last task as the closing message.
 */
package app.flow.items

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.AnswerTheQuestionItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeChatTextTaskDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeTextTaskDTO
import itemmodels.AnswerTheQuestionItem
import chat.HaveAChatItem
import app.ui.components.formatDuration
import task.data.AnswerTheQuestionTemplateData
import task.data.ChatClosingData
import task.data.ChatInputData
import task.data.HaveAChatTemplateData
import task.data.WritingInputData

// imgViewType 0 maps an answer-the-question item, any other value a have-a-chat item
class ComposeTaskMapper(private val imgViewType: Int, private val itemId: String) {

    suspend operator fun invoke(item: ItemSource, taskIndex: Int): AbstractTaskTemplateData {

        return when (imgViewType) {
            0 -> {
                val recItem = item as RecommendedItemDTO
                val questionItem = recItem.item as AnswerTheQuestionItem
                if (recItem.item.id != itemId) return throw Throwable("Current item doesn't match item ID")
                val dataItem = questionItem as AnswerTheQuestionItemDTO
                var taskDto = dataItem.tasks.first() as ComposeTextTaskDTO
                val taskTitle = "Task $taskIndex"
                val timeline = arrayOf(formatDuration(dataItem.timeLimit))
                // For instructions ["Intro","Q1","Q2"] the label is "Intro" and the instructions
                // are ["Q1","Q2"]; an empty list makes first() throw NoSuchElementException.
                val backstoryData = taskDto.instructions.first()
                val storyData = taskDto.instructions.drop(1)
                val dataTemplate = WritingInputData(
                    instruction = dataItem.instruction,
                    taskId = taskDto.id,
                    taskInstructions = storyData.toList(),
                    taskInstructionLabel = backstoryData,
                    minWordLimit = taskDto.minWordLimit,
                    maxWordLimit = taskDto.maxWordLimit
                )
                AnswerTheQuestionTemplateData(
                    itemId = dataItem.id,
                    timeLimit = dataItem.timeLimit,
                    question = taskDto.question,
                    taskTitle = taskTitle,
                    taskBody = timeline,
                    inputData = dataTemplate
                )
            }

            else -> {
                val recItem = item as RecommendedItemDTO
                val hachatItem = recItem.item as HaveAChatItem
                if (recItem.item.id != itemId) return throw Throwable("Current item doesn't match item ID")
                val dataItem = hachatItem as HaveAChatItemDTO
                val taskTitle = "Task $taskIndex"
                // Unlike the answer-the-question branch, this time label is built as a List rather
                // than an array.
                val timeline = listOf(formatDuration(dataItem.timeLimit))
                // Builds one WritingInputData per task, in task order, each taking the item's
                // rubric as its instruction; a task that is not a ComposeChatTextTaskDTO throws
                // ClassCastException.
                val dataTemplate = dataItem.tasks.asSequence().map {
                    it as ComposeChatTextTaskDTO

                    val backstoryData = it.instructions.first()
                    val storyData = it.instructions.drop(1)
                    WritingInputData(
                        instruction = dataItem.rubric,
                        taskId = it.id,
                        taskInstructions = storyData.toList(),
                        taskInstructionLabel = backstoryData,
                        minWordLimit = it.minWordLimit,
                        maxWordLimit = it.maxWordLimit
                    )
                }.toList()

                // A second pass over the same tasks collects each task's name and question, so
                // chatInputData and writingInputData line up index by index.
                val questionData = dataItem.tasks.asSequence().map {
                    it as ComposeChatTextTaskDTO
                    ChatInputData(
                        name = it.name,
                        question = it.question
                    )
                }.toList()

                // The last task's name and question are reused as the closing message, so they
                // also appear as the final entry of questionData; an empty task list throws here.
                val finalData = dataItem.tasks.last() as ComposeChatTextTaskDTO
                val finalTask = ChatClosingData(
                    name = finalData.name,
                    message = finalData.question
                )

                HaveAChatTemplateData(
                    itemId = dataItem.id,
                    timeLimit = dataItem.timeLimit,
                    chatInputData = questionData,
                    taskTitle = taskTitle,
                    taskBody = timeline,
                    writingInputData = dataTemplate,
                    title = dataItem.title,
                    closingData = finalTask
                )
            }

        }
    }
}
