/*
 * Records audio playback for an item, adding item, task and file path to the base map.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant

data class ExamPlayAudio(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val filePath: String,

) : AssessmentSession {

    override fun toMap(): Map<String, Any?> {
        return HashMap(EventMapUtils.toBaseMap(this)).apply {
            put("item_uuid", itemId)
            put("question_uuid", taskId)
            put("task_id", taskId)
            // Only the path's first 100 characters are kept; shorter paths are unchanged.
            put("file_path", filePath.take(100))
        }
    }
}
