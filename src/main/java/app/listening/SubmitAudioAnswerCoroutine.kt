/*
 * Reports a playback problem by passing PlayErrorData, built from the item id, question id, audio
 * path and message, to templateStreamEmitter.emitChoiceEvent.
 */
package app.listening

import app.exam.content.MediaType2 as MediaType
import app.exam.input.PlayErrorData
import com.valviren.kmp.exam.domain.models.TemplateType

suspend fun AudioPlayerViewModel.submitAudioAnswer(message: String) {
    // Before the item loads it returns without emitting.
    val data = templateData.value ?: return
    val questionId = data.task.id
    templateStreamEmitter.emitChoiceEvent(
        PlayErrorData(
            itemId,
            questionId,
            TemplateType.MCQ_LISTENING,
            audioFilePath,
            message,
            MediaType.AUDIO
        )
    )
}
