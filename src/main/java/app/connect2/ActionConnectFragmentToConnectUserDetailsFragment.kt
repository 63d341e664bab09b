/*
 * Navigation directions from the connect screen to the user details screen, carrying the code,
 * ID-check flag, organization name, flow type, optional ttrid and sitting id in a new Bundle on
 * each read.
 */
package app.connect2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class ActionConnectFragmentToConnectUserDetailsFragment(
  public val code: String,
  public val isIDCheckExpected: Boolean,
  public val organizationName: String,
  public val connectFlowType: ConnectFlowType,
  public val ttrid: String? = null,
  public val sittingId: String? = null
) : NavDirections {
  public override val actionId: Int = ViewIds.action_connectFragment_to_connectUserDetailsFragment

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
        result.putString("code", this.code)
        // Null ttrid and sittingId are stored as null values, so their keys are still present in
        // the Bundle.
        result.putString("ttrid", this.ttrid)
        // Stored with putBoolean, so this key is always present.
        result.putBoolean("isIDCheckExpected", this.isIDCheckExpected)
        result.putString("sittingId", this.sittingId)
        result.putString("organizationName", this.organizationName)
      // The flow type is stored as Parcelable first, then as Serializable, and the getter throws
      // UnsupportedOperationException for any other type.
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
