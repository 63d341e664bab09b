/*
 * Holds item, task, template and file path with an optional error message and the player type,
 * where MediaType is an import alias of MediaType2.
 */
package app.exam.input

import app.exam.content.MediaType2 as MediaType
import com.valviren.kmp.exam.domain.models.TemplateType

data class PlayErrorData(
    val itemId: String,
    val taskId: String,
    val template: TemplateType,
    val filePath: String,
    val errorMessage: String?,
    val playerType: MediaType
)
