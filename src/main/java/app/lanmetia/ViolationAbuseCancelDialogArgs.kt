/*
 * Carries the required themeId argument and reads it back from a Bundle through fromBundle.
 */
package app.lanmetia

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViolationAbuseCancelDialogArgs(
  val themeId: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViolationAbuseCancelDialogArgs {
      bundle.setClassLoader(ViolationAbuseCancelDialogArgs::class.java.classLoader)
      val __themeId : Int
      // Checked first because getInt yields 0 for an absent key, hiding a missing argument behind
      // a valid-looking id.
      if (bundle.containsKey("themeId")) {
        __themeId = bundle.getInt("themeId")
      } else {
        throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
      }
      return ViolationAbuseCancelDialogArgs(__themeId)
    }
  }
}
