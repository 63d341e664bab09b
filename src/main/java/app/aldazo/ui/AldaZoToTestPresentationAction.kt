/*
 * Navigation directions that carry one flow-type string to a fixed destination action. Equality
 * and hashing rest on that string alone, so two instances with the same flow type compare equal.
 */
package app.aldazo.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valviren.R

class AldaZoToTestPresentationAction(val flowType: String) : NavDirections {
    override val actionId: Int = R.id.action_aldaZoFragment_to_testPresentationFragmentInterstitial

    override val arguments: Bundle
        get() = Bundle().apply { putString("assessmentFlowType", this@AldaZoToTestPresentationAction.flowType) }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AldaZoToTestPresentationAction -> false
        flowType != other.flowType -> false
        else -> true
    }

    override fun hashCode(): Int = flowType.hashCode()

    override fun toString(): String =
        "ActionAldaZoFragmentToTestPresentationFragmentInterstitial(assessmentFlowType=$flowType)"
}
