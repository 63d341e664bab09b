/*
 * Once the item is loaded, passes the item id, question id and audio path as PlayData to
 * templateStreamEmitter.emitImageEvent.
 */
package app.listening

import app.exam.input.PlayData
import com.valviren.kmp.exam.domain.models.TemplateType

suspend fun AudioPlayerViewModel.submitMcqAnswer() {
    val data = templateData.value ?: return
    val questionId = data.task.id
    templateStreamEmitter.emitImageEvent(
        PlayData(itemId, questionId, audioFilePath, TemplateType.MCQ_LISTENING)
    )
}
