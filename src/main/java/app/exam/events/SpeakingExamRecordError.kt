/*
 * An event for a failed recording on a speaking item, carrying an optional error message alongside
 * the item identifiers and template. Equality and hashing cover all six properties. toMap adds the
 * item fields and the message to the map from EventMapUtils.baseMap.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType
import java.util.HashMap
import java.util.Locale

class SpeakingExamRecordError(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val template: TemplateType,
    val errorMessage: String?,
) : AssessmentSession {
    override fun toString(): String {
        return "SpeakingExamRecordError(assessmentType=" + assessmentType + ", sittingId=" + sittingId + ", itemId=" + itemId + ", taskId=" + taskId + ", template=" + template + ", errorMessage=" + errorMessage + ")"
    }

    override fun hashCode(): Int {
        var hashCode = assessmentType.hashCode() * 31 + sittingId.hashCode()
        // errorMessage is nullable. Kotlin's hashCode on a null receiver returns 0, so a missing
        // message contributes 0 at the last step instead of throwing.
        return (((hashCode * 31 + this.itemId.hashCode()) * 31 + this.taskId.hashCode()) * 31 + this.template.hashCode()) * 31 + this.errorMessage.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpeakingExamRecordError) {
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
        if (template != other.template) {
            return false
        }
        // == is null-safe: two events with null messages compare equal, and a null message never
        // equals a non-null one.
        return errorMessage == other.errorMessage
    }

    override fun toMap(): Map<String, Any?> {
        val mutableMap = HashMap<String, Any?>(EventMapUtils.baseMap(this))
        mutableMap.put("item_uuid", this.itemId)
        mutableMap.put("question_uuid", this.taskId)
        mutableMap.put("task_id", this.taskId)
        mutableMap.put("item_template", this.template.name.lowercase(Locale.ROOT))
        // A null errorMessage is still put, so error_message is present with a null value rather
        // than absent. HashMap accepts null values.
        mutableMap.put("error_message", this.errorMessage)
        return mutableMap
    }
}
