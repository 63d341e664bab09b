/*
 * Rebuilds the denied-screen arguments from a Bundle, rejecting it when either key is absent or
 * holds null, so a returned object always has two non-null strings.
 */
package app.preflight2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AssessmentStartDeniedFragmentArgs(
  public val header: String,
  public val subtitle: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssessmentStartDeniedFragmentArgs {
      // Setting the loader first lets the Bundle resolve classes through this class's loader when
      // it is unparcelled.
      bundle.classLoader = AssessmentStartDeniedFragmentArgs::class.java.getClassLoader()
      val __header : String?
      if (bundle.containsKey("header")) {
        __header = bundle.getString("header")
        if (__header == null) {
          throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
      }
      val __subtitle : String?
      if (bundle.containsKey("subtitle")) {
        __subtitle = bundle.getString("subtitle")
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      return AssessmentStartDeniedFragmentArgs(__header, __subtitle)
    }
  }
}
