/*
 * Proctoring message carrying the analysis of a static photo: when it happened, the violations
 * found and a token, all three of which are compared and hashed.
 */
package app.face.result

import kotlinx.datetime.Instant as Instant2
import java.util.ArrayList

public class StaticPhotoAnalysed(
    public val timeStamp: Instant2,
    public val violationsList: ArrayList<*>,
    public val token: String
) : ProctorMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticPhotoAnalysed) return false

        if (timeStamp != other.timeStamp) return false
        // The violations lists are compared in order, so the same violations listed in a different
        // order make two messages unequal.
        if (violationsList != other.violationsList) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeStamp.hashCode()
        result = 31 * result + violationsList.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "StaticPhotoAnalysed(timeStamp=$timeStamp, violationsList=$violationsList, token=$token)"
    }
}
