/*
 * Reports a captured image by its number and test sequence, plus sittingid, on top of the sitting
 * base entries.
 */
package analytics.event

internal data class ImageCaptured internal constructor(
    val imageNumber: Int,
    val testSequenceId: Int,
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        it["image_number"] = imageNumber
        it["test_sequence_id"] = testSequenceId
        it["sittingid"] = sittingId
    }
}
