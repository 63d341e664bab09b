/*
 * Builds objects for the email sign-in fragment on demand, chosen by delegateFactory: 0 yields a
 * view model factory, 1 the email field's input model, and any other value the password field's.
 * The field models wire this package's listeners with fixed modes, so the email field validates on
 * Next and the password field submits on Done.
 */
package app.signin.email

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import app.bindingkeys.StringResources
import app.ui.components.TextInputModel
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment

class EmailSignInSupplier(
    private val primaryAction: EmailSignInFragment,
    private val delegateFactory: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (delegateFactory) {
            0 -> {
                SignInViewModelFactory(primaryAction)
            }
            1 -> {
                // Editor listener mode 0 pairs with IME_ACTION_NEXT, so pressing Next runs
                // validateEmail, and the input type requests an email keyboard layout.
                TextInputModel(
                    MutableLiveData(
                        primaryAction.getString(StringResources.that_does_not_look_right),
                    ),
                    primaryAction.getString(StringResources.enter_email_hint),
                    primaryAction.viewModel.emailError,
                    EmailSignInInputAction(primaryAction, 1),
                    EmailSignInEditorActionListener(primaryAction, 0),
                    EditorInfo.IME_ACTION_NEXT,
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    primaryAction.viewModel.emailInput,
                )
            }
            else -> {
                // Unlike the email model, this one also receives EmailSignInClickListener in mode
                // 1, the reset-password navigation, and masks input through the password
                // variation.
                TextInputModel(
                    MutableLiveData(
                        primaryAction.getString(StringResources.password_invalid_prompt),
                    ),
                    primaryAction.getString(StringResources.enter_password_hint),
                    primaryAction.viewModel.passwordError,
                    EmailSignInInputAction(primaryAction, 0),
                    EmailSignInEditorActionListener(primaryAction, 1),
                    EditorInfo.IME_ACTION_DONE,
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    primaryAction.viewModel.passwordInput,
                    EmailSignInClickListener(primaryAction, 1),
                )
            }
        }
    }
}
