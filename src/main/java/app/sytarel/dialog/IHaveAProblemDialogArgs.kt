/*
 * Reads the dialog's navigation arguments from a Bundle. Both keys must be present, or fromBundle
 * throws IllegalArgumentException.
 */
package app.sytarel.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

public data class IHaveAProblemDialogArgs(
  public val organizationName: String?,
  public val themeId: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IHaveAProblemDialogArgs {
      bundle.setClassLoader(IHaveAProblemDialogArgs::class.java.getClassLoader())
      val _organizationName: String?
      if (bundle.containsKey("organizationName")) {
        _organizationName = bundle.getString("organizationName")
      } else {
        throw IllegalArgumentException("Required argument \"organizationName\" is missing and does not have an android:defaultValue")
      }
      val _themeId: Int
      if (bundle.containsKey("themeId")) {
        _themeId = bundle.getInt("themeId")
      } else {
        throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
      }
      return IHaveAProblemDialogArgs(_organizationName, _themeId)
    }
  }
}
