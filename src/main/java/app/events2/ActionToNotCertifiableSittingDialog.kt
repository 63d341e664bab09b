/*
 * Describes one navigation action to the not-certifiable sitting dialog. It holds a security mode
 * and an optional UI type string, and builds the Bundle of arguments that the Navigation library
 * hands to the destination.
 */
package app.events2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valviren.kmp.core.domain.models.SecurityMode
import java.io.Serializable

data class ActionToNotCertifiableSittingDialog(
    val securityMode: SecurityMode,
    val assessmentUIType: String?,
) : NavDirections {
    override val actionId = ViewIds.action_to_notCertifiableSittingDialog

    fun a(): Int = actionId

    override val arguments: Bundle
        get() {
        return Bundle().apply {
            putString("assessmentUIType", assessmentUIType)
            when {
                // The branch is chosen from the SecurityMode class, not the instance, so every
                // call takes the same path. A Kotlin or Java enum lands in the Serializable branch
                // because enums implement Serializable.
                Parcelable::class.java.isAssignableFrom(SecurityMode::class.java) -> {
                    putParcelable("securityMode", securityMode as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(SecurityMode::class.java) -> {
                    putSerializable("securityMode", securityMode as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(
                        SecurityMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
        }
    }

    /**
     * A null assessmentUIType hashes to 0 through Kotlin's nullable hashCode extension, which
     * leaves just securityMode.hashCode().
     */
    override fun hashCode(): Int = assessmentUIType.hashCode() * 31 + securityMode.hashCode()

    override fun toString(): String =
        "ActionToNotCertifiableSittingDialog(assessmentUIType=$assessmentUIType, securityMode=$securityMode)"
}
