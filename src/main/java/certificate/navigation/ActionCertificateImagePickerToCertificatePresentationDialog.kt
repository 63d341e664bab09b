/*
 * Navigation direction to the presentation dialog that carries a certificate path, sitting id and
 * order id. It also adds a fixed assessment skill type that is not a constructor property, so
 * equals, hashCode and toString are written by hand to include it.
 */
package certificate.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding.keys.ViewIds

data class ActionCertificateImagePickerToCertificatePresentationDialog(
    val certificatePath: String?,
    val sittingId: String,
    val orderId: String
) : NavDirections {
    override val actionId: Int = ViewIds.action_certificateImagePicker_to_certificatePresentationDialog

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The path is nullable, and putString stores a null value under the key rather than
            // leaving the key out.
            bundle.putString("certificatePath", this.certificatePath)
            bundle.putString("sittingId", this.sittingId)
            bundle.putString("orderId", this.orderId)
            // This value is the same on every instance, so it never affects equality.
            bundle.putString("assessmentSkillType", "UNKNOWN")
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCertificateImagePickerToCertificatePresentationDialog) return false
        // Only the three constructor properties are compared, because the skill type can never
        // differ.
        if (this.certificatePath != other.certificatePath) return false
        if (this.sittingId != other.sittingId) return false
        if (this.orderId != other.orderId) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String gives 0 for null, so a missing path still hashes.
        var result = this.certificatePath.hashCode()
        result = 31 * result + sittingId.hashCode()
        result = 31 * result + orderId.hashCode()
        // The assessment skill type is always "UNKNOWN".
        result = 31 * result + "UNKNOWN".hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionCertificateImagePickerToCertificatePresentationDialog(certificatePath=$certificatePath, sittingId=$sittingId, orderId=$orderId, assessmentSkillType=UNKNOWN)"
    }
}
