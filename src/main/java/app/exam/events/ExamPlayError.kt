/*
 * Turns a media playback failure into a flat map for event reporting. toMap copies the shared base
 * entries into a new HashMap and then adds the item, task, file and error fields, so any base key
 * with the same name is overwritten.
 */
package app.exam.events

import app.concurrent.normalizeValue
import app.concurrent.toBaseMap
import app.exam.content.MediaType2
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType

internal data class ExamPlayError(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val filePath: String,
    val playerType: MediaType2,
    val template: TemplateType,
    val errorMessage: String,
) : AssessmentSession {
    override fun toMap(): Map<String, Any?> = HashMap(toBaseMap()).apply {
        this["item_uuid"] = itemId
        // taskId fills both question_uuid and task_id, so the two keys always hold the same value.
        this["question_uuid"] = taskId
        this["task_id"] = taskId
        this["file_path"] = filePath.normalizeValue()
        // Enum names are lowercased before normalizeValue runs, so a constant named AUDIO would be
        // passed as audio.
        this["player_type"] = playerType.name.lowercase().normalizeValue()
        this["item_template"] = template.name.lowercase().normalizeValue()
        this["error_message"] = errorMessage.normalizeValue()
    }
}
