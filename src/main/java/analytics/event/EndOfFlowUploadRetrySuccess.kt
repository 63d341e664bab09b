/*
 * Reports a successful end-of-flow upload retry by adding is_skipped and the resources list, each
 * UploadCountResult as its toString text, to the sitting base entries.
 */
package analytics.event

import app.upload.UploadCountResult

internal data class EndOfFlowUploadRetrySuccess internal constructor(
    override val sittingId: String,
    private val resources: List<UploadCountResult>,
    val isSkipped: Boolean,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        it["is_skipped"] = isSkipped
        it["resources"] = resources.map { r -> r.toString() }
    }
}
