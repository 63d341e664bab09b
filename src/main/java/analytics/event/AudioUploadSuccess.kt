/*
 * Reports a finished audio upload: the sitting base entries plus audio_token, sittingid and a
 * test_sequence_id that is always 0.
 */
package analytics.event

data class AudioUploadSuccess internal constructor(
    val token: String,
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        it["test_sequence_id"] = 0
        it["audio_token"] = token
        it["sittingid"] = sittingId
    }
}
