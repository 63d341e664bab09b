/*
 * Clickable text span for the sign-up screen: variant 0 opens the privacy policy link string and
 * any other variant opens the terms and conditions link, both through ExternalLinkOpener with the
 * hosting activity.
 */
package app.auth.state

import android.text.style.ClickableSpan
import android.view.View
import app.bindingkeys.StringResources
import app.links.ExternalLinkOpener
import com.valviren.features.authentication.auth.SignUpFragment

class LegalLinkSpan(private val fragment: SignUpFragment, private val variant: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        when (variant) {
            0 -> ExternalLinkOpener.openLink(
                fragment.requireActivity(),
                fragment.getString(StringResources.privacy_policy_link)
            )

            else -> ExternalLinkOpener.openLink(
                fragment.requireActivity(),
                fragment.getString(StringResources.terms_and_conditions_link)
            )
        }
    }
}
