package app.listening

import app.exam.events.MediaType
import app.exam.input.PlayErrorData
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType

/**
 * Returns early if the item is not loaded; reports the message with the audio URL as an AUDIO
 * error for this MCQ listening item.
 */
suspend fun AudioPlayerViewModel.submitAudioAnswer(message: String) {
    val data = templateData.value ?: return
    val questionId = (data.task as AnswerMCQTaskDTO).questionId
    interactor.loadReadingItem(
        PlayErrorData(
            data.itemId,
            questionId,
            TemplateType.MCQ_LISTENING,
            data.audioData.url,
            message,
            MediaType.AUDIO
        )
    )
}
