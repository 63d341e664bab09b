/*
 * Produces analytics parameters for a multiple-face detection: file fields, then sitting fields
 * overriding any shared keys, then the face count string.
 */
package analytics.event

data class MultipleFacesDetected(
    override val filename: String,
    override val sittingId: String,
    val noOfFaces: String
) : EventBase(), FileEvent, SittingEvent2 {

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(super<FileEvent>.toMap())
        map.putAll(super<SittingEvent2>.toMap())
        map["number_of_faces"] = noOfFaces
        return map
    }
}
