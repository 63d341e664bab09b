/*
 * Navigation direction for one fixed action id that carries an order id; each read of arguments
 * builds a new Bundle holding it under the key "orderId".
 */
package certificate.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.binding.keys.ViewIds

data class ActionCertificateImagePickerToCertificateContactInfoDialog(val orderId: String) : NavDirections {

    override val actionId: Int = ViewIds.action_certificateImagePicker_to_certificateContactInfoDialog

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("orderId", this.orderId)
            return bundle
        }
}
