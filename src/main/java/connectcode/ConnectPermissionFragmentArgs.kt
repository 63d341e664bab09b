/*
 * Typed navigation arguments for the connect permission screen, rebuilt from a Bundle by
 * fromBundle. connectCode, organizationName and connectFlowType are required and non-null, while
 * sittingId is optional. Each failed check throws before the object is built, so a returned
 * instance always holds all required values.
 */
package connectcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.coreui.navigation.ConnectFlowType

data class ConnectPermissionFragmentArgs(
	public val connectCode: String,
	public val organizationName: String,
	public val connectFlowType: ConnectFlowType,
	public val sittingId: String? = null
) : NavArgs {

	public companion object {
	  @JvmStatic
	  public fun fromBundle(bundle: Bundle): ConnectPermissionFragmentArgs {
	    // Setting the class loader lets a Parcelable flow type be unparcelled from the bundle.
	    bundle.setClassLoader(ConnectPermissionFragmentArgs::class.java.getClassLoader())
	    // A missing key and a key mapped to null both throw IllegalArgumentException, with
	    // different messages.
	    val __connectCode : String?
	    if (bundle.containsKey("connectCode")) {
	      __connectCode = bundle.getString("connectCode")
	      if (__connectCode == null) {
	        throw IllegalArgumentException("Argument \"connectCode\" is marked as non-null but was passed a null value.")
	      }
	    } else {
	      throw IllegalArgumentException("Required argument \"connectCode\" is missing and does not have an android:defaultValue")
	    }
	    val __organizationName : String?
	    if (bundle.containsKey("organizationName")) {
	      __organizationName = bundle.getString("organizationName")
	      if (__organizationName == null) {
	        throw IllegalArgumentException("Argument \"organizationName\" is marked as non-null but was passed a null value.")
	      }
	    } else {
	      throw IllegalArgumentException("Required argument \"organizationName\" is missing and does not have an android:defaultValue")
	    }
	    // An absent key and a null value both give a null sittingId; neither throws.
	    val __sittingId : String?
	    if (bundle.containsKey("sittingId")) {
	      __sittingId = bundle.getString("sittingId")
	    } else {
	      __sittingId = null
	    }
	    // Presence is checked first, so a missing key reports that before any type check.
	    if (!bundle.containsKey("connectFlowType")) {
	      throw IllegalArgumentException("Required argument \"connectFlowType\" is missing and does not have an android:defaultValue")
	    } else {
	    }
	    // This class-level check repeats the rule used when writing the argument.
	    if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java) ||
	        java.io.Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
	    } else {
	      throw UnsupportedOperationException("""${ConnectFlowType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.""")
	    }
	    // A stored value of another type throws ClassCastException here.
	    val connectFlowType = bundle.get("connectFlowType") as ConnectFlowType?
	    if (connectFlowType == null) {
	      throw IllegalArgumentException("""Argument "connectFlowType" is marked as non-null but was passed a null value.""")
	    }
	    return ConnectPermissionFragmentArgs(connectCode = __connectCode, organizationName =
	        __organizationName,
	        connectFlowType = connectFlowType, sittingId = __sittingId)
	  }
	}
}
