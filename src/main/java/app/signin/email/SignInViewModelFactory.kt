package app.signin.email

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.network.EmailValidator
import app.defaults.ForgotPasswordViewModel
import emailsignup.EmailSignUpViewModel
import org.koin.android.ext.android.get

/**
 * Kind 4 of the app's merged view-model factory (`app.account.delete.ViewModelFactory(fragment, 4)`):
 * the e-mail sign-in view model, or the forgot-password or sign-up one, on the fragment's saved state, with its
 * interactor from the app's Koin.
 */
class SignInViewModelFactory(private val fragment: Fragment) :
    AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        when (modelClass) {
            ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(handle, fragment.get(), EmailValidator())
            EmailSignUpViewModel::class.java -> EmailSignUpViewModel(handle, fragment.get(), EmailValidator())
            else -> EmailSignInViewModel(handle, fragment.get(), EmailValidator())
        } as T
}
