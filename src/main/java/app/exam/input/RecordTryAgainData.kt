/*
 * Holds item and task ids, the template and the item time passed so far.
 */
package app.exam.input

import com.valviren.kmp.exam.domain.models.TemplateType

data class RecordTryAgainData(
    val itemId: String,
    val taskId: String,
    val itemTimePassed: Int,
    val template: TemplateType
)
