/*
 * ActionUserDetailsFragmentToConnectIxsafenFragment is a NavDirections value that carries a code,
 * a flow type, an organization name and an optional sitting id for one navigation action. Each
 * read of arguments builds a new Bundle from these four fields. equals, hashCode and toString all
 * cover the same four fields, so two instances with equal values compare equal and hash the same.
 */
package app.connect.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.connect2.ViewIds
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

class ActionUserDetailsFragmentToConnectIxsafenFragment(val connectFlowType: ConnectFlowType, val code: String, val organizationName: String, val sittingId: String?) : NavDirections {
    override val actionId: Int = ViewIds.action_UserDetailsFragment_to_connectIxsafenFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("code", this@ActionUserDetailsFragmentToConnectIxsafenFragment.code)
            // The check is made on the class and not on the value, so it gives the same result on
            // every call. An enum has no Parcelable but is Serializable, so an enum is stored
            // through the Serializable branch. A class that is neither makes every read of
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
                putParcelable("connectFlowType", this@ActionUserDetailsFragmentToConnectIxsafenFragment.connectFlowType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
                putSerializable("connectFlowType", this@ActionUserDetailsFragmentToConnectIxsafenFragment.connectFlowType as Serializable)
            } else {
                throw UnsupportedOperationException("${ConnectFlowType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // sittingId is put even when it is null, so the key is always present in the Bundle,
            // possibly with a null value.
            putString("sittingId", this@ActionUserDetailsFragmentToConnectIxsafenFragment.sittingId)
            putString("organizationName", this@ActionUserDetailsFragmentToConnectIxsafenFragment.organizationName)
        }

    /**
     * The fields are compared one at a time, and the first difference returns false, using the
     * same four fields that hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionUserDetailsFragmentToConnectIxsafenFragment) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (connectFlowType != other.connectFlowType) {
            return false
        }
        if (organizationName != other.organizationName) {
            return false
        }
        if (sittingId != other.sittingId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each field's hash is combined with the multiplier 31 in the order code, type,
        // organization name, sitting id. A null sittingId adds 0.
        var result = code.hashCode()
        result = result * 31 + connectFlowType.hashCode()
        result = result * 31 + organizationName.hashCode()
        result = result * 31 + (sittingId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionUserDetailsFragmentToConnectIxsafenFragment(code=$code, connectFlowType=$connectFlowType, organizationName=$organizationName, sittingId=$sittingId)"
}
