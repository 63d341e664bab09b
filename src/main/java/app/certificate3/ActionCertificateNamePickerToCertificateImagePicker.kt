/*
 * Navigation action from the certificate name picker to the certificate image picker. Each read of
 * arguments builds a new Bundle that holds productId and sittingId under exactly those string
 * keys.
 */
package app.certificate3

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding.keys.ViewIds

data class ActionCertificateNamePickerToCertificateImagePicker(
    val productId: String,
    val sittingId: String,
) : NavDirections {
    override val actionId: Int = ViewIds.action_certificateNamePicker_to_certificateImagePicker

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("productId", this.productId)
            result.putString("sittingId", this.sittingId)
            return result
        }
}
