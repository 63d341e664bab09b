package languagetest.leaveassessment

import navigation.AssessmentNavigator
import com.valviren.features.languagetest.leaveassessmentdialog.LeaveAssessmentConfirmationDialogFragment
import org.koin.android.ext.android.get

// Supplies the navigator, the fragment's arguments or the fragment itself, depending on kind.
class LeaveAssessmentDialogProvider(
  private val fragment: LeaveAssessmentConfirmationDialogFragment,
  private val kind: Int
  ) : Function0<Any> {
  /**
   * Kind 0 returns the navigator, kind 1 the arguments and any other value the fragment itself.
   */
  override fun invoke(): Any = when (kind) {
    0 -> fragment.get<AssessmentNavigator>()
    // Throws instead of returning null when the fragment has no arguments.
    1 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    else -> fragment
  }
}
