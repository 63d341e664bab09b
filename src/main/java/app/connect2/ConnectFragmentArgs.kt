/*
 * Holds the connect screen's navigation arguments and rebuilds them from a Bundle through
 * fromBundle. Only connectFlowType is required; every other argument is a nullable String that
 * becomes null when its key is absent.
 */
package app.connect2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class ConnectFragmentArgs(
  public val connectFlowType: ConnectFlowType,
  public val sittingId: String? = null,
  public val connectCode: String? = null,
  public val firstName: String? = null,
  public val lastName: String? = null,
  public val ttrid: String? = null,
  public val assessmentSkillType: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConnectFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any read, so the Parcelable
      // or Serializable flow type can be unmarshalled.
      bundle.classLoader = ConnectFragmentArgs::class.java.classLoader
      val __connectFlowType : ConnectFlowType?
      if (bundle.containsKey("connectFlowType")) {
        // Reads the flow type with an untyped get and a cast; a type that is neither Parcelable
        // nor Serializable is rejected before any cast.
        if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java) ||
            Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
          __connectFlowType = bundle.get("connectFlowType") as ConnectFlowType?
        } else {
          throw UnsupportedOperationException(ConnectFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected just like a missing key, because
        // connectFlowType is non-null.
        if (__connectFlowType == null) {
          throw IllegalArgumentException("Argument \"connectFlowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"connectFlowType\" is missing and does not have an android:defaultValue")
      }
      // For each optional string, an absent key and a key written with putString(key, null) both
      // give null.
      val __sittingId : String?
      if (bundle.containsKey("sittingId")) {
        __sittingId = bundle.getString("sittingId")
      } else {
        __sittingId = null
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
      val __assessmentSkillType : String?
      if (bundle.containsKey("assessmentSkillType")) {
        __assessmentSkillType = bundle.getString("assessmentSkillType")
      } else {
        __assessmentSkillType = null
      }
      // The positional order must match the constructor: flow type, sittingId, connectCode,
      // firstName, lastName, ttrid, then assessmentSkillType.
      return ConnectFragmentArgs(__connectFlowType, __sittingId,  __connectCode, __firstName,
          __lastName, __ttrid, __assessmentSkillType)
    }
  }
}
