/*
 * Navigation directions from the connect permission screen to the connect error screen, with
 * optional organization, sitting and skill strings beside the required flow type.
 */
package connectcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable
import app.connect2.ViewIds

data class ActionConnectPermissionToConnectErrorFragment(
	public val organizationName: String? = null,
	public val connectFlowType: ConnectFlowType,
	public val sittingId: String? = null,
	public val assessmentSkillType: String? = null
) : NavDirections {
	public override val actionId: Int = ViewIds.action_connectPermission_to_connectErrorFragment

	public override val arguments: Bundle
	  get() {
	    val result = Bundle()
	    // A null organization name is still written, so the key is present with a null value.
	    result.putString("organizationName", this.organizationName)
	    // Parcelable wins over Serializable when ConnectFlowType implements both. Neither throws
	    // UnsupportedOperationException.
	    if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
	      result.putParcelable("connectFlowType", this.connectFlowType as Parcelable)
	    } else if (Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)) {
	      result.putSerializable("connectFlowType", this.connectFlowType as Serializable)
	    } else {
	      throw UnsupportedOperationException("${ConnectFlowType::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
	    }
	    // Both nullable strings are always written, defaulting to null keys rather than absent
	    // ones.
	    result.putString("sittingId", this.sittingId)
	    result.putString("assessmentSkillType", this.assessmentSkillType)
	    return result
	  }
}
