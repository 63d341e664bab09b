/*
 * Rebuilds the required themeId navigation argument from a Bundle and throws if it is absent.
 */
package app.shared

import androidx.navigation.NavArgs
import android.os.Bundle

data class PhotoMotivationFragmentArgs(
    public val themeId: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhotoMotivationFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read.
      bundle.classLoader = PhotoMotivationFragmentArgs::class.java.classLoader
      val __themeId : Int
      if (bundle.containsKey("themeId")) {
        __themeId = bundle.getInt("themeId")
      } else {
        // A missing key throws, because themeId has no fallback value.
        throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
      }
      return PhotoMotivationFragmentArgs(__themeId)
    }
  }
}
