package testpresentation

import G4.G_2
import android.os.Bundle
import app.binding4.ViewIds

public data class ActionTestPresentationFragmentToTestPresentationInterstitial(
  public val assessmentFlowType: String
) : G_2 {
  /**
   * Action id for the interstitial route; the flow type is passed on unchanged.
   */
  public override fun a(): Int =
      ViewIds.action_testPresentationFragment_to_testPresentationInterstitial

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The key must match "assessmentFlowType" in TestPresentationFragmentArgs.fromBundle.
    result.putString("assessmentFlowType", this.assessmentFlowType)
    return result
  }
}
