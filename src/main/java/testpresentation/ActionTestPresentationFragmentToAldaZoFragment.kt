/*
 * Describes one navigation move: the action id from ViewIds, plus a Bundle holding the assessment
 * flow type.
 */
package testpresentation

import androidx.navigation.NavDirections
import android.os.Bundle
import app.binding4.ViewIds

public data class ActionTestPresentationFragmentToAldaZoFragment(
  public val assessmentFlowType: String
) : NavDirections {
  public override val actionId: Int get() = ViewIds.action_testPresentationFragment_to_aldaZoFragment

  /**
   * Each read builds a fresh Bundle.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("assessmentFlowType", this.assessmentFlowType)
    return result
  }
}
