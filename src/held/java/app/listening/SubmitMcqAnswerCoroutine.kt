package app.listening

import app.exam.input.PlayData
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType

/**
 * Does nothing if the item is not loaded yet; the task cast throws for a non-MCQ task.
 */
suspend fun AudioPlayerViewModel.submitMcqAnswer() {
    val data = templateData.value ?: return
    val questionId = (data.task as AnswerMCQTaskDTO).questionId
    interactor.loadListeningItem(
        PlayData(data.itemId, questionId, data.audioData.url, TemplateType.MCQ_LISTENING)
    )
}
