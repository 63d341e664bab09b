/*
 * Holds the arguments this navigation destination receives, and rebuilds them from a Bundle in
 * fromBundle. Value equality and hashing cover all four fields, and only sittingId may be null.
 * fromBundle checks the keys in a fixed order (code, connectFlowType, then organizationName) and
 * throws at the first one that is missing or null.
 */
package app.ixsafen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

/**
 * The code field is a JVM field, so Java callers read it directly instead of through a getter.
 */
class IxsafenFragmentArgs(
    val connectFlowType: ConnectFlowType,
    @JvmField val code: String,
    val organizationName: String,
    val sittingId: String?
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is IxsafenFragmentArgs) {
            return false
        }
        if (this.code != other.code || this.connectFlowType != other.connectFlowType || this.organizationName != other.organizationName || this.sittingId != other.sittingId) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in the order code, flow type, organization name, sitting id as ((code·31 +
     * flow)·31 + org)·31 + sitting, with a null sittingId counted as 0.
     */
    override fun hashCode(): Int {
        return (((((this.code.hashCode() * 31) + this.connectFlowType.hashCode()) * 31) + this.organizationName.hashCode()) * 31) + (sittingId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb =
            StringBuilder("IxsafenFragmentArgs(code=")
        sb.append(this.code)
        sb.append(", connectFlowType=")
        sb.append(connectFlowType)
        sb.append(", organizationName=")
        sb.append(this.organizationName)
        sb.append(", sittingId=")
        sb.append(sittingId)
        sb.append(")")
        return sb.toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxsafenFragmentArgs {
            val jclass = IxsafenFragmentArgs::class.java.classLoader
            // Sets the class loader before any reads, so the custom flow type value can be
            // restored from the bundle.
            bundle.classLoader = jclass
            if (bundle.containsKey("code")) {
                val string = bundle.getString("code")
                if (string != null) {
                    if (bundle.containsKey("connectFlowType")) {
                        // This check only passes if ConnectFlowType implements Parcelable or
                        // Serializable; otherwise the UnsupportedOperationException below is
                        // thrown.
                        if (Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java) || Serializable::class.java.isAssignableFrom(
                                ConnectFlowType::class.java
                            )
                        ) {
                            // A present key whose value is null is rejected, in the same way as a
                            // null code.
                            val flowType =
                                bundle["connectFlowType"] as ConnectFlowType?
                                    ?: throw IllegalArgumentException("Argument \"connectFlowType\" is marked as non-null but was passed a null value.")
                            // Only optional argument: a missing key or a stored null both give a
                            // null sittingId.
                            val sittingId = if (bundle.containsKey("sittingId")) bundle.getString("sittingId") else null
                            // Required, so a missing key and a null value each throw, with
                            // different messages.
                            val organizationName = if (bundle.containsKey("organizationName")) {
                                bundle.getString("organizationName")
                                    ?: throw IllegalArgumentException("Argument \"organizationName\" is marked as non-null but was passed a null value.")
                            } else {
                                throw IllegalArgumentException("Required argument \"organizationName\" is missing and does not have an android:defaultValue")
                            }
                            return IxsafenFragmentArgs(
                                flowType,
                                string,
                                organizationName,
                                sittingId,
                            )
                        } else {
                            throw UnsupportedOperationException(ConnectFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"connectFlowType\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
