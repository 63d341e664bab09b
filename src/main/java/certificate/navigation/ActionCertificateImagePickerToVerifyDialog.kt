/*
 * Navigation directions for the action from the certificate image picker to the verify dialog,
 * carrying one orderId argument. Equality and hash use only orderId, so two instances with the
 * same id are interchangeable.
 */
package certificate.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding.keys.ViewIds

/**
 * Class to determine action for navigation between destinations using graph.
 */
class ActionCertificateImagePickerToVerifyDialog(val orderId: String) : NavDirections {
    /**
     * Built anew on every access, so a caller may change the returned Bundle without affecting
     * this object.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        return result
    }
    override val actionId: Int get() {
        return ViewIds.action_certificateImagePicker_to_certificateVerifyDialog
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCertificateImagePickerToVerifyDialog) return false

        if (this.orderId != other.orderId) return false
        return true
    }
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        return result
    }
    override fun toString(): String {
        return "ActionCertificateImagePickerToCertificateVerifyDialog(orderId=${this.orderId})"
    }
}
