/*
 * Records one answered question as an assessment event that turns itself into a string-keyed map.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType

data class AnswerCollected(
    override val sittingId: String,
    val itemId: String,
    val questionId: String,
    val templateType: TemplateType,
    val answerId: List<*>,
    override val assessmentType: TestVariant,
    val timeToAnswer: Long?,
) : AssessmentSession {
    override fun toMap(): Map<String, Any?> {
        // Copying the base map into a HashMap lets item keys be added, replacing same-named base
        // keys.
        return HashMap(EventMapUtils.toBaseMap(this)).apply {
            put("item_uuid", itemId)
            put("question_uuid", questionId)
            put("item_template", templateType.name.lowercase())
            put("answer_selected", EventMapUtils.normalizeValue(answerId.toString()))
            // A null time leaves the key absent instead of mapping it to null.
            timeToAnswer?.let {
                put("time_to_answer", it)
            }
        }
    }
}
