package app.states

import G4.G_2
import android.os.Bundle
import app.binding.keys.ViewIds
import app.capture.dispatch.MiscHelpers

class ContactInfoToVerifyAction(
    val orderId: String,
) : G_2 {

    /**
     * Every instance has the same actionId, which is why equality and hashCode compare only
     * orderId.
     */
    val actionId: Int = ViewIds.action_certificateContactInfoDialog_to_certificateVerifyDialog

    override fun a(): Int {
        return actionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactInfoToVerifyAction) {
            return false
        }
        return orderId == other.orderId
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The bundle carries only orderId. The destination reads it under this exact key.
        bundle.putString("orderId", orderId)
        return bundle
    }

    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    override fun toString(): String {
        return MiscHelpers.appendTwoAndGet(
            StringBuilder("ActionCertificateContactInfoDialogToCertificateVerifyDialog(orderId="),
            orderId,
            ")"
        )
    }
}
