/*
 * UserDetailsFragmentArgs holds the six arguments of a navigation destination and rebuilds them
 * from a Bundle through fromBundle. The keys code, isIDCheckExpected, organizationName and
 * connectFlowType are required, and a missing key throws IllegalArgumentException. For the
 * non-null keys, a key that is present but holds null also throws, with a different message. ttrid
 * and sittingId fall back to null when absent.
 */
package app.connect.flow

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable

data class UserDetailsFragmentArgs(
    val code: String,
    val isIDCheckExpected: Boolean,
    val organizationName: String,
    val connectFlowType: ConnectFlowType,
    val ttrid: String?,
    val sittingId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDetailsFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable flow
            // type stored in the Bundle can be resolved with this class's loader.
            bundle.classLoader = UserDetailsFragmentArgs::class.java.classLoader
            val code: String
            if (bundle.containsKey("code")) {
                // A missing key and a present null value both throw, but with different messages,
                // so the message tells which case happened.
                code = bundle.getString("code") ?: throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            // An absent key and a key holding null both give a null ttrid.
            val ttrid: String? = if (bundle.containsKey("ttrid")) {
                bundle.getString("ttrid")
            } else {
                null
            }
            val isIDCheckExpected: Boolean
            if (bundle.containsKey("isIDCheckExpected")) {
                // The key check is needed because Bundle.getBoolean returns false for a missing
                // key, which would hide a missing required argument.
                isIDCheckExpected = bundle.getBoolean("isIDCheckExpected")
            } else {
                throw IllegalArgumentException("Required argument \"isIDCheckExpected\" is missing and does not have an android:defaultValue")
            }
            val sittingId: String? = if (bundle.containsKey("sittingId")) {
                bundle.getString("sittingId")
            } else {
                null
            }
            val organizationName: String
            if (bundle.containsKey("organizationName")) {
                organizationName = bundle.getString("organizationName") ?: throw IllegalArgumentException("Argument \"organizationName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"organizationName\" is missing and does not have an android:defaultValue")
            }
            val connectFlowType: ConnectFlowType
            if (bundle.containsKey("connectFlowType")) {
                // The type check runs only when the key is present and depends only on the class.
                // A flow type that is neither Parcelable nor Serializable throws no matter what
                // the Bundle holds.
                if (!Parcelable::class.java.isAssignableFrom(ConnectFlowType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ConnectFlowType::class.java)
                ) {
                    throw UnsupportedOperationException("${ConnectFlowType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // get returns the raw stored value. A value of another type throws
                // ClassCastException here, and a null value reaches the IllegalArgumentException.
                connectFlowType = bundle.get("connectFlowType") as ConnectFlowType?
                    ?: throw IllegalArgumentException("Argument \"connectFlowType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"connectFlowType\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes its arguments by position in declaration order, which differs
            // from the order the keys are read in, so the order of these arguments must match the
            // constructor.
            return UserDetailsFragmentArgs(code, isIDCheckExpected, organizationName, connectFlowType, ttrid, sittingId)
        }
    }
}
