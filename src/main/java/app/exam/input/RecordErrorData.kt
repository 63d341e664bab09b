/*
 * Holds item and task ids, the template and an optional error message.
 */
package app.exam.input

import com.valviren.kmp.exam.domain.models.TemplateType

data class RecordErrorData(
    val itemId: String,
    val taskId: String,
    val errorMessage: String?,
    val template: TemplateType
)
