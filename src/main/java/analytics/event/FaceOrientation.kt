/*
 * Reports face rotation angles, given as one string, for a file in a sitting.
 */
package analytics.event

internal data class FaceOrientation internal constructor(
    override val filename: String,
    override val sittingId: String,
    val rotationAngles: String,
) : EventBase(), SittingEvent2, FileEvent {

    override fun toMap(): Map<String, Any?> = HashMap(super<FileEvent>.toMap()).also {
        // Sitting entries go in after the file entries, so the sitting value wins on a shared key.
        it.putAll(super<SittingEvent2>.toMap())
        it["rotation_angles_x_y_z"] = rotationAngles
    }
}
