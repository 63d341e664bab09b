package app.ralletro

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.contact.DialogCertificateContactFragment
import support.sendContactEmail

/**
 * Case 17 of the held [ViewClickListener] on its own: the certificate contact dialog's contact button opens an e-mail to
 * support (its `ContactEmailLauncher.launch` is `support.sendContactEmail`).
 */
class ContactEmailClickListener(private val target: DialogCertificateContactFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
                val fragment: Fragment = this.target
                val activity: FragmentActivity = fragment.requireActivity()
                val string = fragment.resources.getString(R.string.contact_info_email_subject)
                sendContactEmail(activity, string)
    }
}
