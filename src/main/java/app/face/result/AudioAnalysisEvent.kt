/*
 * Value object for one audio analysis result: a text field and a list of sound data points,
 * compared by both fields.
 */
package app.face.result

import java.util.ArrayList

public class AudioAnalysisEvent(
    public val others: String,
    public val soundDataPoints: ArrayList<*>
) : AnalysisInput() {
    /**
     * The volume level is a constant shared by every instance, so only the two constructor fields
     * decide equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioAnalysisEvent) return false

        if (soundDataPoints != other.soundDataPoints) return false
        if (others != other.others) return false

        return true
    }

    override fun hashCode(): Int {
        // volumeLevel is fixed at 0.5
        var result = 0.5f.hashCode()
        // Starting from the constant's hash adds the same offset to every instance, so it never
        // tells two events apart.
        result = 31 * result + soundDataPoints.hashCode()
        result = 31 * result + others.hashCode()

        return result
    }

    override fun toString(): String {
        return "AudioAnalysisEvent(volumeLevel=0.5, soundDataPoints=$soundDataPoints, others=$others)"
    }
}
