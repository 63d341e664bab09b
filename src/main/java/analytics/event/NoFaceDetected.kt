/*
 * Produces analytics parameters for an image with no face, merging file and sitting fields.
 */
package analytics.event

data class NoFaceDetected(
    override val filename: String,
    override val sittingId: String
) : EventBase(), FileEvent, SittingEvent2 {

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(super<FileEvent>.toMap())
        map.putAll(super<SittingEvent2>.toMap())
        // Stored as the integer 0, not as a string.
        map["number_of_faces"] = 0
        return map
    }
}
