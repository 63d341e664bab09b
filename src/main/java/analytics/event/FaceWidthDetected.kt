/*
 * Builds the analytics parameter map for a face-width detection by merging file and sitting
 * fields, then adding the width percentage string as given.
 */
package analytics.event

class FaceWidthDetected(
    override val filename: String,
    override val sittingId: String,
    val faceWidthPercentage: String
) : EventBase(), FileEvent, SittingEvent2 {

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(super<FileEvent>.toMap())
        map.putAll(super<SittingEvent2>.toMap())
        map["face_width_percentage"] = faceWidthPercentage
        return map
    }
}
