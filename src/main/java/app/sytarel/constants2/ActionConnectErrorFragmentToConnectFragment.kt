/*
 * Describes the navigation step from the connect error destination to the connect destination,
 * carrying a required flow type and six optional strings. The arguments getter builds a new Bundle
 * each time it is read, keyed by the property names.
 */
package app.sytarel.constants2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.R
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class ActionConnectErrorFragmentToConnectFragment(
    val connectFlowType: ConnectFlowType,
    val sittingId: String? = null,
    val connectCode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val ttrid: String? = null,
    val assessmentSkillType: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.action_connectErrorFragment_to_connectFragment

    /**
     * @return a [Bundle] containing the arguments to be associated with this NavDirections
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is on the class, not the value, so every call takes the same branch. A type
            // that is both Parcelable and Serializable goes in as Parcelable, and an enum, being
            // Serializable, takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
                result.putParcelable("connectFlowType", this.connectFlowType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
                result.putSerializable("connectFlowType", this.connectFlowType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConnectFlowType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // Null strings are still stored, so the key is present with a null value rather than
            // absent.
            result.putString("sittingId", this.sittingId)
            result.putString("connectCode", this.connectCode)
            result.putString("firstName", this.firstName)
            result.putString("lastName", this.lastName)
            result.putString("ttrid", this.ttrid)
            result.putString("assessmentSkillType", this.assessmentSkillType)
            return result
        }
}
