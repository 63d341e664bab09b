/*
 * Navigation directions from the user details screen to the connect permission screen, identified
 * by a navigation resource id. The connect code, organization name, optional sitting id and flow
 * type are written as bundle arguments. Equality and hashing cover all four properties, so actions
 * with the same values are interchangeable.
 */
package app.connect.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.R
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

/**
 * Navigates from the user details screen to the connect permission screen.
 */
public class ConnectPermissionAction(
    public val connectFlowType: ConnectFlowType,
    public val connectCode: String,
    public val organizationName: String,
    public val sittingId: String?,
) : NavDirections {
  override val actionId: Int = R.id.action_UserDetailsFragment_to_connectPermissionFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("connectCode", this.connectCode)
      result.putString("organizationName", this.organizationName)
      // The sitting id may be null, in which case a null string is stored under its key.
      result.putString("sittingId", this.sittingId)
      // The check is on the ConnectFlowType class, not the instance, so the same branch is taken
      // on every call: Parcelable first, then Serializable.
      if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
        result.putParcelable("connectFlowType", this.connectFlowType as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
        result.putSerializable("connectFlowType", this.connectFlowType as Serializable)
      }
      else {
        // Reached only if ConnectFlowType implements neither interface, so reading arguments would
        // then throw.
        throw UnsupportedOperationException("${ConnectFlowType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun hashCode(): Int {
    var result = this.connectCode.hashCode()
    result = 31 * result + this.organizationName.hashCode()
    result = 31 * result + this.connectFlowType.hashCode()
    // A null sitting id contributes 0 to the hash.
    result = 31 * result + (this.sittingId?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires exactly the same runtime class, not merely a subtype.
    if (other == null || this::class != other::class) return false
    other as ConnectPermissionAction
    if (this.connectCode != other.connectCode) return false
    if (this.organizationName != other.organizationName) return false
    if (this.connectFlowType != other.connectFlowType) return false
    if (this.sittingId != other.sittingId) return false
    return true
  }

  override fun toString(): String =
      "ActionUserDetailsFragmentToConnectPermissionFragment(connectCode=${this.connectCode}, organizationName=${this.organizationName}, connectFlowType=${this.connectFlowType}, sittingId=${this.sittingId})"
}
