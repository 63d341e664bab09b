/*
 * Ends a sitting as an event whose map adds nothing beyond the shared base map.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant

data class ExamEnd(
    override val sittingId: String,
    override val assessmentType: TestVariant,
) : AssessmentSession {
    override fun toMap(): Map<String, Any?> = EventMapUtils.toBaseMap(this)
}
