/*
 * Navigation directions from the connect screen to the Ixsafen screen; each read of arguments
 * builds a new Bundle whose keys are the property names.
 */
package app.connect2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class ActionConnectFragmentToConnectIxsafenFragment(
  public val code: String,
  public val connectFlowType: ConnectFlowType,
  public val organizationName: String,
  public val sittingId: String? = null
) : NavDirections {
  public override val actionId: Int = ViewIds.action_connectFragment_to_connectIxsafenFragment

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
        result.putString("code", this.code)
      // The flow type is stored as Parcelable when its class implements that interface, otherwise
      // as Serializable, which covers enums; the cast is reached only in the Parcelable branch.
      if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
        result.putParcelable("connectFlowType", this.connectFlowType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
        result.putSerializable("connectFlowType", this.connectFlowType)
      } else {
        throw UnsupportedOperationException(ConnectFlowType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
        // A null sittingId is still written, so the key exists and the receiving screen reads
        // null.
        result.putString("sittingId", this.sittingId)
        result.putString("organizationName", this.organizationName)
      return result
    }
}
