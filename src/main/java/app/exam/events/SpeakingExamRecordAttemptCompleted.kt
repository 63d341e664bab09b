/*
 * Records a finished recording attempt on a speaking item as an event with value semantics. equals
 * and hashCode both cover all nine properties, so two events with the same fields count as one in
 * sets and map keys. toMap flattens the event into a key-value map: it starts from
 * EventMapUtils.baseMap and adds this event's fields under snake_case keys.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType
import java.util.HashMap
import java.util.Locale

class SpeakingExamRecordAttemptCompleted(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val itemTimePassed: Int,
    val template: TemplateType,
    val attemptNo: Int,
    val totalRecordedTime: Int,
    val condition: StopReason,
) : AssessmentSession {
    override fun toString(): String {
        return "SpeakingExamRecordAttemptCompleted(assessmentType=" + assessmentType + ", sittingId=" + sittingId + ", itemId=" + itemId + ", taskId=" + taskId + ", itemTimePassed=" + itemTimePassed + ", template=" + template + ", attemptNo=" + attemptNo + ", totalRecordedTime=" + totalRecordedTime + ", condition=" + condition + ")"
    }

    /**
     * Each step multiplies by 31 and adds the next field, in declaration order, and Int arithmetic
     * wraps on overflow instead of failing. Int fields add their raw value, so itemTimePassed 5
     * adds 5 at its step.
     */
    override fun hashCode(): Int {
        var hashCode = assessmentType.hashCode() * 31 + sittingId.hashCode()
        var hashCode2 = ((hashCode * 31 + this.itemId.hashCode()) * 31 + this.taskId.hashCode()) * 31 + this.itemTimePassed
        return (((hashCode2 * 31 + this.template.hashCode()) * 31 + this.attemptNo) * 31 + this.totalRecordedTime) * 31 + this.condition.hashCode()
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. This is the
     * same field set that hashCode uses, so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpeakingExamRecordAttemptCompleted) {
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
        if (itemTimePassed != other.itemTimePassed) {
            return false
        }
        if (template != other.template) {
            return false
        }
        if (attemptNo != other.attemptNo) {
            return false
        }
        if (totalRecordedTime != other.totalRecordedTime) {
            return false
        }
        return condition == other.condition
    }

    override fun toMap(): Map<String, Any?> {
        // Copying baseMap into a new HashMap leaves the map that baseMap returned unchanged. Each
        // put below replaces any key of the same name that the copy already holds.
        val mutableMap = HashMap<String, Any?>(EventMapUtils.baseMap(this))
        mutableMap.put("item_uuid", this.itemId)
        mutableMap.put("question_uuid", this.taskId)
        // taskId is written twice, under question_uuid and task_id, so readers of either key get
        // the same value.
        mutableMap.put("task_id", this.taskId)
        mutableMap.put("item_time_passed", this.itemTimePassed)
        // Locale.ROOT keeps the lowercased name the same on every device locale. A name such as
        // AB_C becomes ab_c, and the condition below is handled the same way.
        mutableMap.put("item_template", this.template.name.lowercase(Locale.ROOT))
        mutableMap.put("attempt_no", this.attemptNo)
        mutableMap.put("total_recorded_time", this.totalRecordedTime)
        mutableMap.put("condition", this.condition.name.lowercase(Locale.ROOT))
        return mutableMap
    }
}
