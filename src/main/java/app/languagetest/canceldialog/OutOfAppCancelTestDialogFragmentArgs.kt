/*
 * Navigation arguments for the out-of-app cancel test dialog, holding one required theme id read
 * from a Bundle.
 */
package app.languagetest.canceldialog

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArgs

public data class OutOfAppCancelTestDialogFragmentArgs(
  public val themeId: Int,
) : NavigationArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OutOfAppCancelTestDialogFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = OutOfAppCancelTestDialogFragmentArgs::class.java.classLoader
      val __themeId : Int
      // themeId has no default, so a missing key throws IllegalArgumentException instead of
      // silently becoming 0 through getInt.
      if (bundle.containsKey("themeId")) {
        __themeId = bundle.getInt("themeId")
      } else {
        throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
      }
      return OutOfAppCancelTestDialogFragmentArgs(__themeId)
    }
  }
}
