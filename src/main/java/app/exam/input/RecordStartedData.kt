/*
 * Holds the item, task and template that identify a started recording.
 */
package app.exam.input

import com.valviren.kmp.exam.domain.models.TemplateType

data class RecordStartedData(
    val itemId: String,
    val taskId: String,
    val template: TemplateType
)
