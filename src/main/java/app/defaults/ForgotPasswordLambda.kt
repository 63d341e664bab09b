/*
 * Supplies values for the forgot-password dialog, with the result chosen by variant. Variant 0
 * gives a SignInViewModelFactory, and 1 gives a TextFieldState wired to the view model's UI state
 * and email input, with localized hint and error strings. Variant 2 sets the form state from the
 * current email, and any other value submits the email. Variant 1 builds its two callbacks as
 * variants 2 and 3 of this same class.
 */
package app.defaults

import app.bindingkeys.StringResources
import app.signin.email.SignInViewModelFactory
import com.valviren.features.authentication.auth.email.forgotpassword.ForgotPasswordDialogFragment

class ForgotPasswordLambda(private val fragment: ForgotPasswordDialogFragment, private val variant: Int) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> SignInViewModelFactory(fragment)
            1 -> {
                val viewModel = fragment.viewModel
                val invalidEmailError = fragment.getString(StringResources.forgot_pass_error_invalid_email)
                val noAccountError = fragment.getString(StringResources.forgot_pass_error_no_account_for_email_found)
                val emailHint = fragment.getString(StringResources.enter_email_hint)
                TextFieldState(
                        viewModel.uiStateLiveData,
                        fragment.viewModel.emailInputLiveData,
                        emailHint,
                        invalidEmailError,
                        noAccountError,
                        ForgotPasswordLambda(fragment, 2),
                        ForgotPasswordLambda(fragment, 3))
            }
            2 -> {
                val viewModel = fragment.viewModel
                val email = viewModel.emailInputLiveData.value
                // A blank email puts the form back into its initial state.
                if ((email ?: "").isBlank()) {
                    // LiveData.setValue must run on the main thread, so this variant must be
                    // invoked there.
                    viewModel.uiStateLiveData.setValue(ForgotPasswordInitialState)
                } else {
                    viewModel.uiStateLiveData.setValue(ForgotPasswordIdleState)
                }
                // Returning Unit gives every branch a non-null Any result.
                Unit
            }
            else -> {
                fragment.viewModel.submitEmail()
                Unit
            }
        }
    }
}
