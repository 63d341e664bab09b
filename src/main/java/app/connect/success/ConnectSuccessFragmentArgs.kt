/*
 * Rebuilds a ConnectSuccessFragmentArgs from a navigation Bundle, requiring both keys to be
 * present and non-null. Missing or null values raise IllegalArgumentException, and connectFlowType
 * is checked first, so a Bundle lacking both keys reports that one.
 */
package app.connect.success

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.valviren.coreui.navigation.ConnectFlowType

public data class ConnectSuccessFragmentArgs(
  public val connectFlowType: ConnectFlowType,
  public val organizationName: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConnectSuccessFragmentArgs {
      // Set before any read so the Bundle can unmarshal a Parcelable or Serializable
      // ConnectFlowType with this class's loader.
      bundle.classLoader = ConnectSuccessFragmentArgs::class.java.classLoader
      var connectFlowType : ConnectFlowType
      if (bundle.containsKey("connectFlowType")) {
        // This test depends only on the type, not on the Bundle: an enum passes because Java enums
        // are Serializable.
        if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
          connectFlowType = bundle.get("connectFlowType") as ConnectFlowType?
                  ?: throw IllegalArgumentException("Argument \"connectFlowType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ConnectFlowType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"connectFlowType\" is missing and does not have an android:defaultValue")
      }
      var organizationName : String
      if (bundle.containsKey("organizationName")) {
        // A present key holding null yields null here and throws.
        organizationName = bundle.getString("organizationName") ?:
          throw IllegalArgumentException("Argument \"organizationName\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"organizationName\" is missing and does not have an android:defaultValue")
      }
      return ConnectSuccessFragmentArgs(connectFlowType, organizationName)
    }
  }
}
