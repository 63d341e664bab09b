/*
 * Value object for a return to the app: it holds the time spent away as a Duration and the instant
 * of return, and builds its equality, hash and text from those two fields.
 */
package app.face.result

import kotlinx.datetime.Instant as Instant2
import kotlin.time.Duration as DelayBudget

public class AppReturnEvent(
    public val secondsOutOfApp: DelayBudget,
    public val timeStamp: Instant2
) : AnalysisInput() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReturnEvent) return false

        if (secondsOutOfApp != other.secondsOutOfApp) return false
        if (timeStamp != other.timeStamp) return false

        return true
    }

    /**
     * Folds the two field hashes with the multiply-by-31 step, so events that are equal under
     * equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = secondsOutOfApp.hashCode()
        result = 31 * result + timeStamp.hashCode()

        return result
    }

    override fun toString(): String {
        return "AppReturnEvent(secondsOutOfApp=$secondsOutOfApp, timeStamp=$timeStamp)"
    }
}
