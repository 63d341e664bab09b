/*
 * Reads the test presentation screen's navigation arguments from a Bundle. fromBundle checks each
 * key in turn. The four optional strings become null when their key is absent. assessmentFlowType
 * falls back to a default when absent but rejects an explicit null.
 */
package testpresentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class TestPresentationFragmentArgs(
  val connectCode: String?,
  val firstName: String?,
  val lastName: String?,
  val ttrid: String?,
  val assessmentFlowType: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TestPresentationFragmentArgs {
      // Set before any read, so values unpacked from the Bundle resolve with this class's loader.
      bundle.classLoader = TestPresentationFragmentArgs::class.java.classLoader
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
      val __assessmentFlowType : String?
      if (bundle.containsKey("assessmentFlowType")) {
        __assessmentFlowType = bundle.getString("assessmentFlowType")
        // A key that is present but holds null fails here, unlike a missing key.
        if (__assessmentFlowType == null) {
          throw IllegalArgumentException("Argument \"assessmentFlowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // For example, a Bundle holding only connectCode yields CORE_SKILLS_FLOW here and null for
        // the other three names.
        __assessmentFlowType = "CORE_SKILLS_FLOW"
      }
      return TestPresentationFragmentArgs(__connectCode, __firstName, __lastName, __ttrid,
          __assessmentFlowType)
    }
  }
}
