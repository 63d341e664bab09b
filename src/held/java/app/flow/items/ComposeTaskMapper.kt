package app.flow.items

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.AnswerTheQuestionItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeChatTextTaskDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeTextTaskDTO
import com.valviren.kmp.exam.domain.models.writing.items.AnswerTheQuestionItem
import com.valviren.kmp.exam.domain.models.writing.items.HaveAChatItem
import formatting.toTimeLabel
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
                // Both branches require the RecommendedItemDTO to hold the expected item,
                // otherwise a Throwable is thrown instead of mapping stale content.
                if (recItem.item.id != itemId) return throw Throwable("Current item doesn't match item ID")
                val dataItem = questionItem as AnswerTheQuestionItemDTO
                var taskDto = dataItem.firstTask as ComposeTextTaskDTO
                val taskTitle = "Task $taskIndex"
                val timeline = arrayOf(dataItem.timeLimit.toTimeLabel())
                // The first backstory entry becomes the title and the rest become story items,
                // e.g. three entries give one title and two story items; an empty backstory throws
                // NoSuchElementException.
                val backstoryData = taskDto.backstory.first()
                val storyData = taskDto.backstory.drop(1)
                val dataTemplate = WritingInputData(
                    instruction = dataItem.instruction,
                    id = taskDto.questionId,
                    storyItems = storyData.toList(),
                    backstoryTitle = backstoryData,
                    minWordLimit = taskDto.minWordLimit,
                    maxWordLimit = taskDto.maxWordLimit
                )
                AnswerTheQuestionTemplateData(
                    id = dataItem.itemId,
                    timeLimit = dataItem.timeLimit,
                    question = taskDto.question,
                    timelineName = taskTitle,
                    timeLabels = timeline,
                    dataTemplate = dataTemplate
                )
            }

            else -> {
                val recItem = item as RecommendedItemDTO
                val hachatItem = recItem.item as HaveAChatItem
                if (recItem.item.id != itemId) return throw Throwable("Current item doesn't match item ID")
                val dataItem = hachatItem as HaveAChatItemDTO
                val taskTitle = "Task $taskIndex"
                // This branch builds a list of time labels, while the other mappers use an array.
                val timeline = listOf(dataItem.timeLimit.toTimeLabel())
                // Every task yields one WritingInputData and one ChatInputData in the same order,
                // so the two lists line up by index; each task must be a ComposeChatTextTaskDTO.
                val dataTemplate = Gq.p_2.y0(dataItem.tasks).map {
                    it as ComposeChatTextTaskDTO

                    val backstoryData = it.backstory.first()
                    val storyData = it.backstory.drop(1)
                    WritingInputData(
                        instruction = dataItem.rubric,
                        id = it.questionId,
                        storyItems = storyData.toList(),
                        backstoryTitle = backstoryData,
                        minWordLimit = it.minWordLimit,
                        maxWordLimit = it.maxWordLimit
                    )
                }.toList()

                val questionData = Gq.p_2.y0(dataItem.tasks).map {
                    it as ComposeChatTextTaskDTO
                    ChatInputData(
                        templateTitle = it.name,
                        question = it.question
                    )
                }.toList()

                // The last task also supplies the closing question; an empty task list makes
                // last() throw NoSuchElementException.
                val finalData = dataItem.tasks.last() as ComposeChatTextTaskDTO
                val finalTask = ChatClosingData(
                    templateTitle = finalData.name,
                    finalQuestion = finalData.question
                )

                HaveAChatTemplateData(
                    id = dataItem.itemId,
                    timeLimit = dataItem.timeLimit,
                    composeItems = questionData,
                    timelineName = taskTitle,
                    timeLabels = timeline,
                    dataTemplate = dataTemplate,
                    background = dataItem.title,
                    chatClosingData = finalTask
                )
            }

        }
    }
}
