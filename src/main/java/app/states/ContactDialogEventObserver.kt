package app.states

import androidx.lifecycle.Observer
import app.binding.keys.ViewIds
import com.valviren.features.certificatestore.certificategeneration.contact.DialogCertificateContactFragment
import navigation.FragmentNavigation

/**
 * The certificate contact dialog's observer of its view model's click events (CertificateDialogCallback's case 0,
 * moved): the exit closes the dialog, OK goes on to the verify dialog for the order.
 */
class ContactDialogEventObserver(private val target: DialogCertificateContactFragment) : Observer<ContactDialogEvent> {
    override fun onChanged(input: ContactDialogEvent) {
                val event = input
                val fragment = target
                // ExamFlowEvent dismisses the dialog and FetchCertificateContinuation navigates.
                if (event is ExamFlowEvent) {
                    fragment.dismiss()
                } else {
                    if (event !is FetchCertificateContinuation) {
                        throw NoWhenBranchMatchedException()
                    }
                    val actionId = ViewIds.certificateContactInfoDialog
                    // orderId comes from the dialog's arguments at the moment the event arrives.
                    val args = fragment.sharedViewModel
                    FragmentNavigation.navigateTo(fragment, actionId, ContactInfoToVerifyAction(args.orderId))
                }
    }
}
