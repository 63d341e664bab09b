/*
 * Returns the sign-up button label for the variant: 0 gives the generic continue title, 1 Google,
 * 2 Facebook, 3 e-mail, and any other number the Microsoft label, each read from the fragment's
 * string resources.
 */
package app.auth.state

import app.bindingkeys.StringResources
import com.valviren.features.authentication.auth.SignUpFragment

class SignUpContinueLabelProvider(
    private val fragment: SignUpFragment,
    private val variant: Int
) : Function0<String> {
    override fun invoke(): String {
        return when (variant) {
            0 -> fragment.getString(StringResources.auth_continue_title)
            1 -> fragment.getString(StringResources.auth_btn_continue_google)
            2 -> fragment.getString(StringResources.auth_btn_continue_facebook)
            3 -> fragment.getString(StringResources.auth_btn_continue_email)
            else -> fragment.getString(StringResources.auth_btn_continue_microsoft)
        }
    }
}
