/*
 * Turns an image upload result into analytics parameters: sitting fields copied into a new map,
 * plus image number, sequence id and token.
 */
package analytics.event

data class ImageUploadSuccess(
    val imageNumber: Int,
    val testSequenceId: Int,
    val token: String,
    override val sittingId: String
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>(super<SittingEvent2>.toMap())
        map["image_number"] = imageNumber
        map["test_sequence_id"] = testSequenceId
        map["image_token"] = token
        return map
    }
}
