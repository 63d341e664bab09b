/*
 * A bare sitting event whose map is only a copy of the sitting base entries.
 */
package analytics.event

class SittingEvent internal constructor(
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> =
        HashMap(super<SittingEvent2>.toMap())
}
