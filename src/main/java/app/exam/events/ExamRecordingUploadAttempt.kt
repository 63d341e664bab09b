/*
 * Reports an attempt to upload a recording. The base entries are copied into a new HashMap and
 * then extended with the item id, the task id under two keys, and the file token.
 */
package app.exam.events

import app.concurrent.toBaseMap
import app.flow.sittings.TestVariant

internal data class ExamRecordingUploadAttempt(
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
