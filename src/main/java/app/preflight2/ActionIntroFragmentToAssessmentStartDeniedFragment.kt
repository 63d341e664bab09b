/*
 * Describes the navigation from the intro screen to the denied-start screen, packing both required
 * strings into a Bundle under the keys AssessmentStartDeniedFragmentArgs reads.
 */
package app.preflight2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding4.ViewIds

public data class ActionIntroFragmentToAssessmentStartDeniedFragment(
  public val header: String,
  public val subtitle: String,
) : NavDirections {
  public override val actionId: Int = ViewIds.action_introFragment_to_assessmentStartDeniedFragment

  /**
   * A new Bundle is built on every read, so edits to a returned one are not kept.
   */
  public override val arguments: Bundle @SuppressLint("SyntheticAccessor") get() {
    val result = Bundle()
    result.putString("header", this.header)
    result.putString("subtitle", this.subtitle)
    return result
  }
}
