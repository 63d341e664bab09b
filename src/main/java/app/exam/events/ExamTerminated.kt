/*
 * Reports that a sitting was cancelled. The map holds the base entries and a reason label, and
 * adds the last active item's number and UUID only when each is known.
 */
package app.exam.events

import app.analytics.CancellationReasonLabels
import app.concurrent.toBaseMap
import app.flow.sittings.CancellationReason
import app.flow.sittings.TestVariant

internal data class ExamTerminated(
    val reason: CancellationReason,
    override val assessmentType: TestVariant,
    override val sittingId: String,
    val lastActiveItemNumber: Int?,
    val lastActiveItemUUID: String?,
) : AssessmentSession {

    override fun toMap(): Map<String, Any?> = HashMap(toBaseMap()).apply {
        // If labelFor returns null, the CancellationReason.UNKNOWN enum value itself is stored
        // instead of a label string.
        this["reason"] = CancellationReasonLabels.labelFor(reason) ?: CancellationReason.UNKNOWN
        // Each optional key is written only when its value is non-null, so consumers must handle a
        // missing key.
        lastActiveItemNumber?.let { this["last_active_item_number"] = lastActiveItemNumber }
        lastActiveItemUUID?.let { this["last_active_item_UUID"] = lastActiveItemUUID }
    }
}
