/*
 * Keeps the email sign-in form in a SavedStateHandle, so both inputs and the current
 * EmailLoginState survive process recreation. Derived LiveData turn that single state into
 * per-field error flags and a title, while submitEnabled follows both inputs. signIn validates the
 * email, marks the state Processing, authenticates off the main thread and records the outcome.
 */
package app.signin.email

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.state.EmailLoginState
import app.core.network.EmailValidator
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for email sign-in.
 */
class EmailSignInViewModel(
    val savedState: SavedStateHandle,
    private val authenticationInteractor: AuthenticationInteractor,
    private val emailValidator: EmailValidator,
) : ViewModel() {
    val signInState = savedState.getLiveData<EmailLoginState>(
        KEY_EMAIL_LOGIN_UI_STATE,
        EmailLoginState.Idle,
    )
    val emailInput = savedState.getLiveData(KEY_EMAIL_LOGIN_INPUT, "")
    val passwordInput = savedState.getLiveData(KEY_PASSWORD_LOGIN_INPUT, "")
    /**
     * Recomputed whenever either input changes: true only when the email passes emailValidator and
     * the password is non-empty.
     */
    val submitEnabled = MediatorLiveData<Boolean>()
        .apply {
            value = false // initial state is disabled
            addSource(emailInput) { email ->
                value = emailValidator.isValid(email) && !passwordInput.value.isNullOrEmpty()
            }
            // This source ignores its argument and rereads both inputs, treating a missing email
            // as empty.
            addSource(passwordInput) {
                value = emailValidator.isValid(emailInput.value ?: "") &&
                    !passwordInput.value.isNullOrEmpty()
            }
        }
    val emailError = signInState.map { it == EmailLoginState.EmailError }
    val passwordError = signInState.map { it == EmailLoginState.PasswordError }
    /** Shows the refusal's message (the form's title view) while the last sign-in failed. */
    val emailInputError = signInState.map { it is EmailLoginState.Failure }
    val passwordInputError = signInState.map { it == EmailLoginState.PasswordInputError }
    /** The refusal's message while the last sign-in failed. */
    val title = signInState.map { (it as? EmailLoginState.Failure)?.message }
    fun signIn() {
        // The inputs are read before validation and before the coroutine starts, so later edits do
        // not change the attempted credentials.
        val email = emailInput.value ?: ""
        val password = passwordInput.value ?: ""
        if (!validateEmail()) return
        viewModelScope.launch {
            // Writing through savedState updates signInState, because getLiveData returns the
            // LiveData bound to that key.
            savedState[KEY_EMAIL_LOGIN_UI_STATE] = EmailLoginState.Processing
            when (
                val result = withContext(Dispatchers.IO) {
                    authenticationInteractor.authenticateWithEmail(email, password)
                }
            ) {
                is AuthenticationState.AuthenticationSucceeded -> {
                    savedState[KEY_EMAIL_LOGIN_UI_STATE] = EmailLoginState.Complete
                }
                is AuthenticationState.AuthenticationError -> {
                    // An error without a throwable or message stores a null message, so title
                    // becomes null.
                    savedState[KEY_EMAIL_LOGIN_UI_STATE] = EmailLoginState.Failure(
                        result.throwable?.message,
                    )
                }
                // These outcomes write nothing, so the state stays Processing.
                AuthenticationState.AuthenticationCanceled,
                AuthenticationState.AuthenticationInProcess -> {
                }
            }
        }
    }
    /**
     * Returns whether the current email is valid; only an invalid result writes state
     * (EmailError), and a valid one leaves the stored state as it was.
     */
    fun validateEmail(): Boolean {
        val email = emailInput.value ?: ""
        return emailValidator.isValid(email)
            .also { isValid ->
                if (!isValid) {
                    savedState[KEY_EMAIL_LOGIN_UI_STATE] = EmailLoginState.EmailError
                }
            }
    }
    companion object {
        private const val KEY_EMAIL_LOGIN_UI_STATE = "KEY_EMAIL_LOGIN_UI_STATE"
        private const val KEY_EMAIL_LOGIN_INPUT = "KEY_EMAIL_LOGIN_INPUT"
        private const val KEY_PASSWORD_LOGIN_INPUT = "KEY_PASSWORD_LOGIN_INPUT"
    }
}
