/*
 * An event carrying a speaking item's identifiers, its template and itemTimePassed. equals and
 * hashCode cover all six properties, and equals uses a single if-else chain that stops at the
 * first field that differs. toMap extends EventMapUtils.baseMap with the item fields.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.domain.models.TemplateType
import java.util.HashMap

class SpeakingExamRecordTryAgain(
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val itemId: String,
    val taskId: String,
    val itemTimePassed: Int,
    val template: TemplateType,
) : AssessmentSession {
    override fun toString(): String {
        return "SpeakingExamRecordTryAgain(assessmentType=" + this.assessmentType + ", sittingId=" + this.sittingId + ", itemId=" + this.itemId + ", taskId=" + this.taskId + ", itemTimePassed=" + this.itemTimePassed + ", template=" + this.template + ")"
    }

    override fun hashCode(): Int {
        var hashCode = this.assessmentType.hashCode() * 31 + this.sittingId.hashCode()
        var hashCode2 = ((hashCode * 31 + this.itemId.hashCode()) * 31 + this.taskId.hashCode()) * 31 + this.itemTimePassed
        // Six fields are hashed in declaration order with multiplier 31. itemTimePassed is added
        // as a raw Int just before the final multiply, so two events differing only by 1 in
        // itemTimePassed differ by 31 in the result, modulo Int wraparound.
        return (hashCode2 * 31) + this.template.hashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is SpeakingExamRecordTryAgain) {
            return false
        }
        val speakingExamRecordTryAgain = obj
        // Comparison follows declaration order, and template is checked last only when every
        // earlier field matches.
        return if (this.assessmentType != speakingExamRecordTryAgain.assessmentType) {
            false
        } else if (this.sittingId != speakingExamRecordTryAgain.sittingId) {
            false
        } else if (this.itemId != speakingExamRecordTryAgain.itemId) {
            false
        } else if (this.taskId != speakingExamRecordTryAgain.taskId) {
            false
        } else if (this.itemTimePassed != speakingExamRecordTryAgain.itemTimePassed) {
            false
        } else this.template == speakingExamRecordTryAgain.template
    }

    override fun toMap(): Map<String, Any?> {
        val baseMap = HashMap<String, Any?>(EventMapUtils.baseMap(this))
        baseMap["item_uuid"] = itemId
        baseMap["question_uuid"] = taskId
        // taskId is written under both question_uuid and task_id.
        baseMap["task_id"] = taskId
        baseMap["item_time_passed"] = itemTimePassed
        // Kotlin's lowercase() without a locale uses the invariant locale, so this yields the same
        // string as the Locale.ROOT form used by the other speaking-exam events.
        baseMap["item_template"] = template.name.lowercase()
        return baseMap
    }
}
