/*
 * Reports the start of an exam sitting. The map holds the base entries plus the security mode and
 * two optional identifiers, and every key is written even when its value is absent.
 */
package app.exam.events

import app.concurrent.toBaseMap
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode

internal data class ExamStart(
    val securityMode: SecurityMode,
    override val sittingId: String,
    override val assessmentType: TestVariant,
    val connectCode: String?,
    val pfcJourneyId: String?,
) : AssessmentSession {
    override fun toMap(): Map<String, Any?> = HashMap(toBaseMap()).apply {
        this["security_mode"] = securityMode.name
        // A null code is stored as the literal string "null", so connect_code and pfc_journey_id
        // are always present.
        this["connect_code"] = (connectCode ?: "null")
        this["pfc_journey_id"] = (pfcJourneyId ?: "null")
    }
}
