/*
 * Rebuilds the intro screen's arguments from a Bundle: assessmentFlowType is required and
 * non-null, while the four identity strings are optional and default to null. Only a missing or
 * null flow type throws.
 */
package app.preflight2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class TalveNexIntroFragmentArgs(
  public val assessmentFlowType: String,
  public val connectCode: String?,
  public val firstName: String?,
  public val lastName: String?,
  public val ttrid: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TalveNexIntroFragmentArgs {
      bundle.classLoader = TalveNexIntroFragmentArgs::class.java.getClassLoader()
      val __assessmentFlowType : String?
      if (bundle.containsKey("assessmentFlowType")) {
        __assessmentFlowType = bundle.getString("assessmentFlowType")
        if (__assessmentFlowType == null) {
          throw IllegalArgumentException("Argument \"assessmentFlowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assessmentFlowType\" is missing and does not have an android:defaultValue")
      }
      val __connectCode : String?
      if (bundle.containsKey("connectCode")) {
        __connectCode = bundle.getString("connectCode")
      } else {
        __connectCode = null
      }
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
      } else {
        __lastName = null
      }
      val __ttrid : String?
      if (bundle.containsKey("ttrid")) {
        __ttrid = bundle.getString("ttrid")
      } else {
        __ttrid = null
      }
      // Values are passed by position in the constructor's declared order, which differs from the
      // order they were read in.
      return TalveNexIntroFragmentArgs(__assessmentFlowType, __connectCode, __firstName,
          __lastName, __ttrid)
    }
  }
}
