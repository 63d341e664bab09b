/*
 * Navigation action from the certificate name picker to the certificate presentation dialog. Each
 * read of arguments builds a new Bundle that stores all four properties under keys named after
 * them.
 */
package app.certificate3

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding.keys.ViewIds

data class ActionCertificateNamePickerToCertificatePresentationDialog(
    val certificatePath: String?,
    val sittingId: String,
    val orderId: String,
    val assessmentSkillType: String = "UNKNOWN",
) : NavDirections {
    override val actionId: Int = ViewIds.action_certificateNamePicker_to_certificatePresentationDialog

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("certificatePath", this.certificatePath)
            result.putString("sittingId", this.sittingId)
            result.putString("orderId", this.orderId)
            result.putString("assessmentSkillType", this.assessmentSkillType)
            return result
        }
}
