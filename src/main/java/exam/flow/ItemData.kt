/*
 * Holds one exam item: its id, its template type and its tasks.
 */
package exam.flow

import com.valviren.kmp.exam.domain.models.TemplateType
import questions.DataStoreValue as ExamTask

data class ItemData(
	val itemId: String,
	val template: TemplateType,
	val tasks: List<ExamTask>,
)
