/*
 * Reports a failed image upload with the image number, the test sequence and a reason cut to 100
 * characters.
 */
package analytics.event

internal data class ImageUploadFailure internal constructor(
    val reason: String,
    val imageNumber: Int,
    val testSequenceId: Int,
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    /**
     * Unlike ImageCaptured, it puts no "sittingid" entry itself.
     */
    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        it["image_number"] = imageNumber
        it["test_sequence_id"] = testSequenceId
        it["reason"] = reason.take(100)
    }
}
