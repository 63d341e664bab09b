/*
 * Produces analytics parameters for a partially visible face, merging file and sitting fields and
 * adding the visible face percentage unchanged as a string.
 */
package analytics.event

data class PartialFaceDetected(
    override val filename: String,
    override val sittingId: String,
    val percentageOfFace: String
) : EventBase(), FileEvent, SittingEvent2 {

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(super<FileEvent>.toMap())
        map.putAll(super<SittingEvent2>.toMap())
        map["percentage_of_face"] = percentageOfFace
        return map
    }
}
