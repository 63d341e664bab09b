/*
 * Navigation directions from the connect permission screen to the connect success screen, carrying
 * the flow type and organization name as bundle arguments.
 */
package connectcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable
import app.connect2.ViewIds

data class ActionConnectPermissionFragmentToConnectSuccessFragment(
	public val connectFlowType: ConnectFlowType,
	public val organizationName: String
) : NavDirections {
	public override val actionId: Int = ViewIds.action_connectPermissionFragment_to_connectSuccessFragment

	/**
	 * A new Bundle is built on every read of this property.
	 */
	public override val arguments: Bundle
	  get() {
	    val result = Bundle()
	    // The check is made on the class, not the value, so every instance takes the same branch.
	    // If the type is neither Parcelable nor Serializable, reading arguments throws.
	    if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
	      result.putParcelable("connectFlowType", this.connectFlowType as Parcelable)
	    } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
	      result.putSerializable("connectFlowType", this.connectFlowType as Serializable)
	    } else {
	      throw UnsupportedOperationException("${ConnectFlowType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
	    }
	    result.putString("organizationName", this.organizationName)
	    return result
	  }
}
