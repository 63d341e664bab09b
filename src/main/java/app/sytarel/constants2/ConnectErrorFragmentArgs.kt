/*
 * Rebuilds the connect error destination's arguments from a Bundle, checking required keys and
 * defaulting optional ones. fromBundle reads organizationName and connectFlowType as required and
 * sittingId and assessmentSkillType as optional, then builds the data class from those four
 * values.
 */
package app.sytarel.constants2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class ConnectErrorFragmentArgs(
    val organizationName: String?,
    val connectFlowType: ConnectFlowType,
    val sittingId: String? = null,
    val assessmentSkillType: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectErrorFragmentArgs {
            // Setting the class loader first lets a Parcelable flow type be unmarshalled with this
            // app's classes when it is read below.
            bundle.classLoader = ConnectErrorFragmentArgs::class.java.classLoader
            val __organizationName: String?
            if (bundle.containsKey("organizationName")) {
                __organizationName = bundle.getString("organizationName")
            } else {
                throw IllegalArgumentException("Required argument \"organizationName\" is missing and does not have an android:defaultValue")
            }
            val __connectFlowType: ConnectFlowType?
            if (bundle.containsKey("connectFlowType")) {
                // This is checked on the class, so it either always passes or always throws. An
                // enum passes because it is Serializable.
                if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)
                ) {
                    __connectFlowType = bundle.get("connectFlowType") as ConnectFlowType?
                } else {
                    throw UnsupportedOperationException(
                        ConnectFlowType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // Unlike organizationName, a flow type that is present but null is rejected.
                if (__connectFlowType == null) {
                    throw IllegalArgumentException("Argument \"connectFlowType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"connectFlowType\" is missing and does not have an android:defaultValue")
            }
            val __sittingId: String?
            if (bundle.containsKey("sittingId")) {
                __sittingId = bundle.getString("sittingId")
            } else {
                __sittingId = null
            }
            val __assessmentSkillType: String?
            if (bundle.containsKey("assessmentSkillType")) {
                __assessmentSkillType = bundle.getString("assessmentSkillType")
            } else {
                __assessmentSkillType = null
            }
            return ConnectErrorFragmentArgs(
                organizationName = __organizationName,
                connectFlowType = __connectFlowType,
                sittingId = __sittingId,
                assessmentSkillType = __assessmentSkillType,
            )
        }
    }
}
