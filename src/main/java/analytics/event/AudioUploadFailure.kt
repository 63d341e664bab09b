/*
 * Reports a failed audio upload: the sitting base entries plus token, sittingid, test_sequence_id
 * fixed at 0, and the reason cut to 100 characters.
 */
package analytics.event

internal data class AudioUploadFailure internal constructor(
    val reason: String,
    val token: String,
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        it["audio_token"] = token
        it["test_sequence_id"] = 0
        it["reason"] = reason.take(100)
        it["sittingid"] = sittingId
    }
}
