/*
 * Turns a captured audio token into an analytics map by adding "audio_token" and "sittingid" to
 * the sitting event's base entries.
 */
package analytics.event

internal data class AudioCaptured internal constructor(
    val token: String,
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap<String, Any?>().apply {
        putAll(super<SittingEvent2>.toMap())
        put("audio_token", token)
        put("sittingid", sittingId)
    }
}
