/*
 * Navigation move from the test presentation screen to its interstitial: the action id from
 * ViewIds, and the flow type put in a fresh Bundle on every read of arguments.
 */
package testpresentation

import androidx.navigation.NavDirections
import android.os.Bundle
import app.binding4.ViewIds

public data class ActionTestPresentationFragmentToTestPresentationInterstitial(
  public val assessmentFlowType: String
) : NavDirections {
  public override val actionId: Int get() =
      ViewIds.action_testPresentationFragment_to_testPresentationInterstitial

  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("assessmentFlowType", this.assessmentFlowType)
    return result
  }
}
