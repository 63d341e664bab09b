/*
 * Holds one recording attempt's ids, template, item time passed, attempt number, total recorded
 * time and the StopReason it ended with.
 */
package app.exam.input

import app.exam.events.StopReason
import com.valviren.kmp.exam.domain.models.TemplateType

data class RecordAttemptData(
    val itemId: String,
    val taskId: String,
    val template: TemplateType,
    val itemTimePassed: Int,
    val attemptNo: Int,
    val totalRecordedTime: Int,
    val condition: StopReason
)
