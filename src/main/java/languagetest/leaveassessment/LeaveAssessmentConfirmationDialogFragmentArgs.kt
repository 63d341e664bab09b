/*
 * Holds the dialog's two integer navigation arguments and rebuilds them from a Bundle. fromBundle
 * sets the class loader, then reads each key only if it is present. If a key is absent it throws
 * IllegalArgumentException naming that key, checking belvaZaReasonOrdinal before themeId.
 */
package languagetest.leaveassessment

import androidx.navigation.NavArgs
import android.os.Bundle

data class LeaveAssessmentConfirmationDialogFragmentArgs(
  val belvaZaReasonOrdinal: Int,
  val themeId: Int,
) : NavArgs {
  @Suppress("unchecked_cast", "DEPRECATION")

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LeaveAssessmentConfirmationDialogFragmentArgs {
      bundle.setClassLoader(LeaveAssessmentConfirmationDialogFragmentArgs::class.java.classLoader)
      
      val __belvaZaReasonOrdinal : Int
      if (bundle.containsKey("belvaZaReasonOrdinal")) {
        // getInt runs only after containsKey, so an absent key is never taken as getInt's default
        // of 0.
        __belvaZaReasonOrdinal = bundle.getInt("belvaZaReasonOrdinal")
      } else {
        throw IllegalArgumentException("Required argument \"belvaZaReasonOrdinal\" is missing and does not have an android:defaultValue")
      }
      val __themeId : Int
      if (bundle.containsKey("themeId")) {
        __themeId = bundle.getInt("themeId")
      } else {
        throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
      }
      return LeaveAssessmentConfirmationDialogFragmentArgs(__belvaZaReasonOrdinal, __themeId)
    }
  }
}
