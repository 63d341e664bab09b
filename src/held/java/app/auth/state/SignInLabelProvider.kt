/*
 * Each invoke looks the label up again through fragment.getString, mapping stringId 0 to the
 * sign-in title, 1–3 to the Google, Facebook and Microsoft button labels, and any other id,
 * negatives included, to the email button label.
 */
package app.auth.state

import app.bindingkeys.StringResources
import com.valviren.features.authentication.auth.SignInFragment

/**
 * Supplies one of the sign-in screen's labels from the fragment, chosen by [stringId].
 */
class SignInLabelProvider(val fragment: SignInFragment, val stringId: Int) :
    () -> String {
    override fun invoke(): String {
        return fragment.getString(
            when (stringId) {
                0 -> StringResources.sign_in_title
                1 -> StringResources.auth_btn_sign_in_google
                2 -> StringResources.auth_btn_sign_in_facebook
                3 -> StringResources.auth_btn_sign_in_microsoft
                else -> StringResources.auth_btn_sign_in_email
            }
        )
    }
}
