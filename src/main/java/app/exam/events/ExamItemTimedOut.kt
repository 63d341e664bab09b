/*
 * Records an item running out of time as an event, adding the item, task and any recorded time to
 * the base map.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant

data class ExamItemTimedOut(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val totalRecordedTime: Int?,
) : AssessmentSession {

    override fun toMap(): Map<String, Any?> {
        return HashMap(EventMapUtils.toBaseMap(this)).apply {
            put("item_uuid", itemId)
            // taskId is stored under both question_uuid and task_id.
            put("question_uuid", taskId)
            put("task_id", taskId)
            totalRecordedTime?.let {
                put("total_recorded_time", it)
            }
        }
    }
}
