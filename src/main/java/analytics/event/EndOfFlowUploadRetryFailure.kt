/*
 * Reports a failed end-of-flow upload retry: the sitting base entries plus the reason, which is
 * not cut here, and each UploadCountResult as its toString text.
 */
package analytics.event

import app.upload.UploadCountResult

internal data class EndOfFlowUploadRetryFailure internal constructor(
    val reason: String,
    override val sittingId: String,
    private val resources: List<UploadCountResult>,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        it["reason"] = reason
        it["resources"] = resources.map { r -> r.toString() }
    }
}
