/*
 * Describes the navigation step from this screen to the connect permission screen: a fixed action
 * id plus the arguments bundle it carries. Value equality and hashing cover all four fields.
 */
package app.ixsafen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.connect2.ViewIds
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

class IxsafenToConnectPermissionAction(
    val connectFlowType: ConnectFlowType,
    val connectCode: String,
    val organizationName: String,
    val sittingId: String?
) : NavDirections {
    /**
     * The destination is fixed, and only the arguments vary between instances.
     */
    override val actionId: Int get() = ViewIds.action_IxsafenFragment_to_connectPermissionFragment

    /**
     * Builds a new Bundle on every read, so changes to a returned bundle do not carry over to the
     * next read.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The code is stored under the key "connectCode", not "code".
        bundle.putString("connectCode", connectCode)
        bundle.putString("organizationName", organizationName)
        // The key is always written, so a null sittingId is stored as an explicit null.
        bundle.putString("sittingId", sittingId)
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
            bundle.putParcelable("connectFlowType", connectFlowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
            bundle.putSerializable("connectFlowType", connectFlowType as Serializable)
        } else {
            throw UnsupportedOperationException(ConnectFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is IxsafenToConnectPermissionAction) {
            return false
        }
        if (this.connectCode != other.connectCode || this.organizationName != other.organizationName || this.connectFlowType != other.connectFlowType || this.sittingId != other.sittingId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Field order here differs from IxsafenFragmentArgs, so the two classes hash the same
        // values differently.
        return (((((this.connectCode.hashCode() * 31) + this.organizationName.hashCode()) * 31) + this.connectFlowType.hashCode()) * 31) + (sittingId?.hashCode() ?: 0)
    }

    /**
     * The printed name is the navigation action's name, not this class name.
     */
    override fun toString(): String {
        val sb =
            StringBuilder("ActionIxsafenFragmentToConnectPermissionFragment(connectCode=")
        sb.append(this.connectCode)
        sb.append(", organizationName=")
        sb.append(this.organizationName)
        sb.append(", connectFlowType=")
        sb.append(this.connectFlowType)
        sb.append(", sittingId=")
        sb.append(sittingId)
        sb.append(")")
        return sb.toString()
    }
}
