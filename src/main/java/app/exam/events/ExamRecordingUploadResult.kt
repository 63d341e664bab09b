/*
 * Reports how a recording upload ended. The map holds the base entries, the item and task ids, the
 * file token and the outcome, and adds an error message only when one is given.
 */
package app.exam.events

import app.concurrent.toBaseMap
import app.flow.sittings.TestVariant

internal data class ExamRecordingUploadResult(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val isSuccessful: Boolean,
    val itemId: String,
    val taskId: String,
    val fileToken: String,
    val errorMessage: String?,
) : AssessmentSession {

    override fun toMap(): Map<String, Any?> {
        return HashMap(toBaseMap()).apply {
            // Stored as the string "true" or "false" rather than as a Boolean.
            this["is_successful"] = isSuccessful.toString()
            this["item_uuid"] = itemId
            this["task_id"] = taskId
            this["question_uuid"] = taskId
            this["file_token"] = fileToken

            // A null message leaves the key out entirely; a non-null one is cut to its first 100
            // characters.
            errorMessage?.let {
                this["error_message"] = it.take(100)
            }
        }
    }
}
