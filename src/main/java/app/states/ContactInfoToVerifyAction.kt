/*
 * Navigation action from the contact info dialog to the verify dialog, carrying orderId, with its
 * action id taken from ViewIds.
 */
package app.states

import androidx.navigation.NavDirections
import android.os.Bundle
import app.binding.keys.ViewIds

class ContactInfoToVerifyAction(
    val orderId: String,
) : NavDirections {

    override val actionId: Int = ViewIds.action_certificateContactInfoDialog_to_certificateVerifyDialog

    /**
     * Two actions are equal when their orderIds match, which keeps equality consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactInfoToVerifyAction) {
            return false
        }
        return orderId == other.orderId
    }

    /**
     * Each read builds a new Bundle with orderId under the same "orderId" key that
     * ContactFragmentArgs.fromBundle expects.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        return bundle
    }

    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("ActionCertificateContactInfoDialogToCertificateVerifyDialog(orderId=").append(orderId).append(")").toString()
    }
}
