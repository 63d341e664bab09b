/*
 * Records that a video item started playing, as the base event entries plus item, task and file
 * fields in a fresh HashMap.
 */
package app.exam.events

import app.concurrent.toBaseMap
import app.flow.sittings.TestVariant

internal data class ExamPlayVideo(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val filePath: String,
) : AssessmentSession {
    override fun toMap(): Map<String, Any?> = HashMap(toBaseMap()).apply {
        this["item_uuid"] = itemId
        this["question_uuid"] = taskId
        this["task_id"] = taskId
        // Only the last 100 characters are kept; a 150-character path loses its first 50, and
        // shorter paths pass through whole.
        this["file_path"] = filePath.takeLast(100)
    }
}
