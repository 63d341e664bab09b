/*
 * Describes navigation from the test presentation interstitial to the exam container, carrying the
 * assessment flow type as its only argument.
 */
package app.preflight.interstitial

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding4.ViewIds

class TestInterstitialToExamContainerAction(
    private val assessmentFlowType: String
) : NavDirections {

    override val actionId: Int
        get() = ViewIds.action_testPresentationFragmentInterstitial_to_testPFCExamContainerFragment

    override val arguments: Bundle
        get() {
            // Each read builds a new bundle, so changing one returned bundle does not affect later
            // reads.
            val bundle = Bundle()
            bundle.putString("assessmentFlowType", assessmentFlowType)
            return bundle
        }

    /**
     * Equality and hash both depend only on assessmentFlowType, so two actions with the same flow
     * type are equal and hash alike.
     */
    override fun hashCode(): Int {
        return assessmentFlowType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestInterstitialToExamContainerAction) return false
        return assessmentFlowType == other.assessmentFlowType
    }

    /**
     * Gives the action name with the flow type in parentheses, so flow type X yields the name
     * followed by (assessmentFlowType=X).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ActionTestPresentationFragmentInterstitialToTestPFCExamContainerFragment")
        sb.append("(")
        sb.append("assessmentFlowType=")
        sb.append(assessmentFlowType)
        sb.append(")")
        return sb.toString()
    }
}
