/*
 * Proctoring message and entry warning that talking was heard; it holds how long until dismissal,
 * a text of other detections and the list of sounds.
 */
package app.face.result

import app.face.entry.ProctorEntry
import kotlin.time.Duration as DelayBudget
import java.util.ArrayList

public class TalkingDetectedWarning(
    public val timeToDismiss: DelayBudget,
    public val otherDetections: String,
    public val sounds: ArrayList<*>
) : ProctorMessage(), ProctorEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalkingDetectedWarning) return false

        // The fields are checked starting with sounds, not in constructor order, which does not
        // change the result.
        if (sounds != other.sounds) return false
        if (otherDetections != other.otherDetections) return false
        if (timeToDismiss != other.timeToDismiss) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from sounds, following the equals order; an empty sounds list
        // contributes 1 before the next step.
        var result = sounds.hashCode()
        result = 31 * result + otherDetections.hashCode()
        result = 31 * result + timeToDismiss.hashCode()

        return result
    }

    override fun toString(): String {
        return "TalkingDetectedWarning(sounds=$sounds, otherDetections=$otherDetections, timeToDismiss=$timeToDismiss)"
    }
}
