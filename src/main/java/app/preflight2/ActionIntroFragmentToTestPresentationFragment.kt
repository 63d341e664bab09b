/*
 * Describes the navigation from the intro screen to the test presentation screen, carrying four
 * nullable identity strings and a required flow type in a Bundle.
 */
package app.preflight2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding4.ViewIds

public data class ActionIntroFragmentToTestPresentationFragment(
  public val connectCode: String?,
  public val firstName: String?,
  public val lastName: String?,
  public val ttrid: String?,
  public val assessmentFlowType: String,
) : NavDirections {
  public override val actionId: Int = ViewIds.action_introFragment_to_testPresentationFragment

  public override val arguments: Bundle @SuppressLint("SyntheticAccessor") get() {
    // Null values are still stored under their keys rather than skipped, so the receiver finds
    // each key present, possibly holding null.
    val result = Bundle()
    result.putString("connectCode", this.connectCode)
    result.putString("firstName", this.firstName)
    result.putString("lastName", this.lastName)
    result.putString("ttrid", this.ttrid)
    result.putString("assessmentFlowType", this.assessmentFlowType)
    return result
  }
}
