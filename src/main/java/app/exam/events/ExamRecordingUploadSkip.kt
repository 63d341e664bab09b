/*
 * Reports a recording upload that was skipped. It builds the same fields as the upload attempt
 * event: the base entries, the item id, the task id under task_id and question_uuid, and the file
 * token.
 */
package app.exam.events

import app.concurrent.toBaseMap
import app.flow.sittings.TestVariant

internal data class ExamRecordingUploadSkip(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val fileToken: String,
) : AssessmentSession {

    override fun toMap(): Map<String, Any?> {
        return HashMap(toBaseMap()).apply {
            this["item_uuid"] = itemId
            this["task_id"] = taskId
            this["question_uuid"] = taskId
            this["file_token"] = fileToken
        }
    }
}
