/*
 * Navigation directions from the connect screen to the permission screen, packing the connect
 * code, organization name, optional sitting id and flow type into a fresh Bundle on each read.
 */
package app.connect2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class ActionConnectFragmentToConnectPermissionFragment(
  public val connectCode: String,
  public val organizationName: String,
  public val connectFlowType: ConnectFlowType,
  public val sittingId: String? = null
) : NavDirections {
  public override val actionId: Int = ViewIds.action_connectFragment_to_connectPermissionFragment

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
        // Here the code travels under the key connectCode, not code as in the Ixsafen and user
        // details directions, so the receiving screen must read that key.
        result.putString("connectCode", this.connectCode)
        result.putString("organizationName", this.organizationName)
        result.putString("sittingId", this.sittingId)
      // The flow type goes in as Parcelable if possible, otherwise as Serializable; for any other
      // type the getter throws instead of returning a Bundle.
      if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
        result.putParcelable("connectFlowType", this.connectFlowType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
        result.putSerializable("connectFlowType", this.connectFlowType)
      } else {
        throw UnsupportedOperationException(ConnectFlowType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
