/*
 * Holds item and task ids, a file path and the template type.
 */
package app.exam.input

import com.valviren.kmp.exam.domain.models.TemplateType

data class PlayData(
    val itemId: String,
    val taskId: String,
    val filePath: String,
    val template: TemplateType
)
