/*
 * An event for the start of a recording attempt on a speaking item, carrying the sitting and item
 * identifiers and the template. equals and hashCode cover all five properties in declaration
 * order. toMap extends EventMapUtils.baseMap with the item fields.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType
import java.util.HashMap
import java.util.Locale

class SpeakingExamRecordAttemptStarted(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val template: TemplateType,
) : AssessmentSession {
    override fun toString(): String {
        return "SpeakingExamRecordAttemptStarted(assessmentType=" + assessmentType + ", sittingId=" + sittingId + ", itemId=" + itemId + ", taskId=" + taskId + ", template=" + template + ")"
    }

    /**
     * Uses the same multiply-by-31 scheme as the other speaking-exam events, over five fields, and
     * Int overflow wraps.
     */
    override fun hashCode(): Int {
        var hashCode = assessmentType.hashCode() * 31 + sittingId.hashCode()
        return ((hashCode * 31 + this.itemId.hashCode()) * 31 + this.taskId.hashCode()) * 31 + this.template.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpeakingExamRecordAttemptStarted) {
            return false
        }
        if (assessmentType != other.assessmentType) {
            return false
        }
        if (sittingId != other.sittingId) {
            return false
        }
        if (itemId != other.itemId) {
            return false
        }
        if (taskId != other.taskId) {
            return false
        }
        return template == other.template
    }

    override fun toMap(): Map<String, Any?> {
        val mutableMap = HashMap<String, Any?>(EventMapUtils.baseMap(this))
        mutableMap.put("item_uuid", this.itemId)
        // taskId goes out under both question_uuid and task_id. Unlike the completed event, this
        // map has no timing or attempt count.
        mutableMap.put("question_uuid", this.taskId)
        mutableMap.put("task_id", this.taskId)
        // Locale.ROOT makes the lowercased template name independent of the device locale.
        mutableMap.put("item_template", this.template.name.lowercase(Locale.ROOT))
        return mutableMap
    }
}
