/*
 * Records a failed sitting end as an event, adding the error message to the shared base map under
 * error_message.
 */
package app.exam.events

import app.concurrent.EventMapUtils
import app.flow.sittings.TestVariant

data class ExamEndFailure(
    override val sittingId: String,
    override val assessmentType: TestVariant,
    val errorMessage: String,
) : AssessmentSession {

    override fun toMap(): Map<String, Any?> =
        HashMap(EventMapUtils.toBaseMap(this)).apply {
            put("error_message", errorMessage)
        }
}
