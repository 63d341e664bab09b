package testpresentation

import G4.G_2
import android.os.Bundle
import app.binding4.ViewIds

public data class ActionTestPresentationFragmentToAldaZoFragment(
  public val assessmentFlowType: String
) : G_2 {
  /**
   * Navigation action id that the navigator resolves to the exam security destination.
   */
  public override fun a(): Int = ViewIds.action_testPresentationFragment_to_aldaZoFragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Uses the same key that fromBundle reads, so the receiving screen finds the flow type.
    result.putString("assessmentFlowType", this.assessmentFlowType)
    return result
  }
}
