package analytics.event

/** A sitting's warning banner was dismissed (logged as TST_BANNER_DISMISSED). */
internal class BannerDismissed internal constructor(
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = super<SittingEvent2>.toMap()
}
