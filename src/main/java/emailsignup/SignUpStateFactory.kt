/*
 * Builds, when invoked, the objects that the sign-up fragment binds. These are a
 * SignInViewModelFactory and one text-field model for each credential. Each model shares the view
 * model's input LiveData as its text and the matching error stream as its error visibility, so
 * typing updates the form state directly. Each model also gets an EmailTextWatcher and an
 * EmailEditorActionListener. The fragment's viewModel must already be reachable when a model is
 * built.
 */
package emailsignup

import androidx.lifecycle.MutableLiveData
import app.bindingkeys.StringResources
import app.ui.components.TextInputModel
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import app.signin.email.SignInViewModelFactory

class SignUpStateFactory(
    private val fragment: EmailSignUpFragment,
    private val variant: Int
) : Function0<Any> {

    // 0: fragment lambda, 1: email input model, otherwise password input model
    override fun invoke(): Any {
        return when (variant) {
            0 -> SignInViewModelFactory(fragment)
            // In Android's constants, imeOptions 5 is IME_ACTION_NEXT and inputType 33 is
            // TYPE_CLASS_TEXT with the email address variation.
            1 -> app.ui.components.TextInputModel(
                label = androidx.lifecycle.MutableLiveData(
                    fragment.getString(
                        app.bindingkeys.StringResources.that_does_not_look_right
                    )
                ),
                hint = fragment.getString(
                    app.bindingkeys.StringResources.enter_email_hint
                ),
                errorVisible = fragment.viewModel.emailError,
                validator = EmailTextWatcher(fragment, 1),
                listener = EmailEditorActionListener(fragment, 1),
                imeOptions = 5,
                inputType = 33,
                text = fragment.viewModel.emailInput
            )
            else -> app.ui.components.TextInputModel(
                label = androidx.lifecycle.MutableLiveData(
                    fragment.getString(
                        app.bindingkeys.StringResources.password_invalid_prompt
                    )
                ),
                hint = fragment.getString(
                    app.bindingkeys.StringResources.enter_password_hint
                ),
                errorVisible = fragment.viewModel.passwordError,
                validator = EmailTextWatcher(fragment, 0),
                listener = EmailEditorActionListener(fragment, 0),
                imeOptions = 6,
                inputType = 129,
                text = fragment.viewModel.passwordInput
            )
        }
    }
}
