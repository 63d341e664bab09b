/*
 * Builds the success dialog's leave action: setters on a fresh action store its success argument
 * and retake flag, and each read of its arguments packs them into a new Bundle under "success" and
 * "retakeExamOption".
 */
package paymentsuccess

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valviren.R
import com.valviren.features.payments.success.PaymentSuccessfulArg

/**
 * The success dialog's navigation action, as the payments graph names it.
 */
class PaymentSuccessfulDialogFragmentDirections private constructor() {

    /** Leaves the completed payment, with the paid order's ids under "success". */
    class ActionPaymentsComplete : NavDirections {
        /**
         * Stays null until setSuccess runs, and is then put into the Bundle as null.
         */
        private var success: PaymentSuccessfulArg? = null
        private var retakeExamOption = false

        /**
         * Returns the same action so calls can be chained.
         */
        fun setSuccess(success: PaymentSuccessfulArg): ActionPaymentsComplete = apply { this.success = success }

        fun setRetakeExamOption(retakeExamOption: Boolean): ActionPaymentsComplete =
            apply { this.retakeExamOption = retakeExamOption }

        override val actionId: Int = R.id.actionPaymentsComplete

        /**
         * A new Bundle on every read, so setter calls made after one read still show up in the
         * next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("success", success)
                putBoolean("retakeExamOption", retakeExamOption)
            }
    }

    companion object {
        /**
         * Each call starts over with no success argument and the retake flag false.
         */
        fun actionPaymentsComplete(): ActionPaymentsComplete = ActionPaymentsComplete()
    }
}
