/*
 * Reads this screen's navigation arguments from a Bundle; type is required and has no default
 * value.
 */
package sandbox.overview

import androidx.navigation.NavArgs
import android.os.Bundle

data class SandboxScoreOverviewFragmentArgs(
  val type: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SandboxScoreOverviewFragmentArgs {
      // The class loader is set before any reads, so values are unpacked with this class's loader.
      bundle.setClassLoader(SandboxScoreOverviewFragmentArgs::class.java.getClassLoader())
      val __type : Int
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return SandboxScoreOverviewFragmentArgs(__type)
    }
  }
}
