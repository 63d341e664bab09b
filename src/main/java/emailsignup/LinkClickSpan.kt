/*
 * A span inside the sign-up text that opens a legal document when tapped. It looks up the URL
 * string resource and passes it, together with the fragment's activity, to ExternalLinkOpener.
 */
package emailsignup

import android.text.style.ClickableSpan
import android.view.View
import links.ExternalLinkOpener
import app.bindingkeys.StringResources
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment

class LinkClickSpan(
    private val fragment: EmailSignUpFragment,
    private val variant: Int
) : ClickableSpan() {

    // 0: privacy policy, otherwise terms and conditions
    override fun onClick(widget: View) {
        when (variant) {
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // click comes in.
            0 -> links.ExternalLinkOpener.open(
                fragment.requireActivity(),
                fragment.getString(StringResources.privacy_policy_link)
            )
            else -> links.ExternalLinkOpener.open(
                fragment.requireActivity(),
                fragment.getString(StringResources.terms_and_conditions_link)
            )
        }
    }
}
