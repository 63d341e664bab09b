/*
 * Records selection of an item's input box, adding item ID, elapsed time and template to the base
 * map.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType

data class ExamInputBoxSelected(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val timePassed: Int,
    val templateType: TemplateType,
) : AssessmentSession {


    override fun toMap(): Map<String, Any?> {
        return HashMap(EventMapUtils.toBaseMap(this)).apply {
            put("item_uuid", itemId)
            put("item_time_passed", timePassed)
            // The template goes in through toString without lowercasing, unlike AnswerCollected.
            put("item_template", templateType.toString())
        }
    }
}
