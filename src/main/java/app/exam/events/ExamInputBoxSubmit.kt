/*
 * Records submission of an item's input box, adding the item ID, elapsed time, template and word
 * count to the shared base map.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType

data class ExamInputBoxSubmit(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val timePassed: Int,
    val templateType: TemplateType,
    val wordCount: Int,
) : AssessmentSession {

    override fun toMap(): Map<String, Any?> {
        return HashMap(EventMapUtils.toBaseMap(this)).apply {
            put("item_uuid", itemId)
            put("item_time_passed", timePassed)
            put("item_template", templateType.toString())
            // Same keys as ExamInputBoxSelected, with word_count added.
            put("word_count", wordCount)
        }
    }
}
