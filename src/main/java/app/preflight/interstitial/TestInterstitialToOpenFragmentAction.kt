/*
 * Describes navigation from the test interstitial to the destination named by the action id,
 * passing the assessment flow type under the key assessmentFlowType.
 */
package app.preflight.interstitial

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding4.ViewIds

class TestInterstitialToOpenFragmentAction(
    private val assessmentFlowType: String
) : NavDirections {

    override val actionId: Int
        get() = ViewIds.action_testInterstitial_to_testMiraTorFragment

    override val arguments: Bundle
        get() {
            // A new bundle holding only the flow type is built on every access.
            val bundle = Bundle()
            bundle.putString("assessmentFlowType", assessmentFlowType)
            return bundle
        }

    /**
     * Hash and equality use only assessmentFlowType, so equal actions always hash alike.
     */
    override fun hashCode(): Int {
        return assessmentFlowType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestInterstitialToOpenFragmentAction) return false
        return assessmentFlowType == other.assessmentFlowType
    }

    /**
     * Gives the action name with the flow type in parentheses, so flow type X yields the name
     * followed by (assessmentFlowType=X).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ActionTestInterstitialToTestMiraTorFragment")
        sb.append("(")
        sb.append("assessmentFlowType=")
        sb.append(assessmentFlowType)
        sb.append(")")
        return sb.toString()
    }
}
