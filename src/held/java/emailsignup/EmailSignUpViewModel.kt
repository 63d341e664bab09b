package emailsignup

import androidx.lifecycle.B0_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.state.EmailInUseUiState
import app.auth.state.ErrorUiState
import app.auth.state.IdleUiState
import app.auth.state.InvalidEmailUiState
import app.auth.state.InvalidPasswordUiState
import app.auth.state.ProgressUiState
import app.auth.state.SuccessUiState
import app.core.network.EmailValidator
import app.di.modules.ModuleDefinitionLambda
import assessment.FunctionObserver
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailSignUpViewModel(
    private val savedState: SavedStateHandle,
    private val authInteractor: AuthenticationInteractor,
    val validator: EmailValidator
) : ViewModel() {

    companion object {
        private const val KEY_UI_STATE = "KEY_EMAIL_SIGN_UP_UI_STATE"
        private const val KEY_EMAIL_INPUT = "KEY_EMAIL_SIGN_UP_INPUT"
        private const val KEY_PASSWORD_INPUT = "KEY_PASSWORD_SIGN_UP_INPUT"
    }

    /**
     * UI state, email and password live in the SavedStateHandle under fixed keys, so they survive
     * process recreation; renaming a key drops saved values.
     */
    private val uiState: MutableLiveData<Any> =
        savedState.c(KEY_UI_STATE, true, IdleUiState(1))

    val emailInput: MutableLiveData<String> =
        savedState.c(KEY_EMAIL_INPUT, true, "")

    val passwordInput: MutableLiveData<String> =
        savedState.c(KEY_PASSWORD_INPUT, true, "")

    /**
     * Starts false and changes only when an input emits, so the submit state begins disabled.
     */
    val formValid = MediatorLiveData<Boolean>().apply { value = false }

    /**
     * Each error or progress stream is derived from the single uiState, so setting a new state
     * replaces the previous error.
     */
    val emailError = B0_2.k(uiState, ModuleDefinitionLambda(13))
    val passwordError = B0_2.k(uiState, ModuleDefinitionLambda(14))
    val generalError = B0_2.k(uiState, ModuleDefinitionLambda(15))
    val progressState = B0_2.k(uiState, ModuleDefinitionLambda(16))

    init {
        formValid.addSource(emailInput, FunctionObserver(5, InputValidator(this, formValid, 0)))
        formValid.addSource(passwordInput, FunctionObserver(5, InputValidator(this, formValid, 1)))
    }

    /**
     * Values are read before validation; the coroutine uses these, not later edits.
     */
    fun submitSignUp() {
        val email = emailInput.value ?: ""
        val password = passwordInput.value ?: ""

        // Email is checked first, so when both fields are invalid only the email error is shown.
        if (!validateEmail()) return
        if (!validatePassword()) return

        viewModelScope.launch {
            // Progress is set before the network call so the UI shows it while the request is
            // running.
            savedState.f(ProgressUiState(1), KEY_UI_STATE)
            val result = withContext(Dispatchers.IO) {
                authInteractor.createUserWithEmail(email, password)
            }

            when (result) {
                is AuthenticationState.AuthenticationSucceeded -> {
                    savedState.f(SuccessUiState(1), KEY_UI_STATE)
                }
                is AuthenticationState.AuthenticationError.EmailAlreadyInUseError -> {
                    savedState.f(EmailInUseUiState(1), KEY_UI_STATE)
                }
                is AuthenticationState.AuthenticationError -> {
                    savedState.f(
                        ErrorUiState(result.throwable?.message),
                        KEY_UI_STATE
                    )
                }
                // Canceled and in-process results leave uiState at progress.
                AuthenticationState.AuthenticationCanceled,
                AuthenticationState.AuthenticationInProcess -> Unit
            }
        }
    }

    fun validateEmail(): Boolean {
        val email = emailInput.value ?: ""
        return validator.isValidEmail(email).also { valid ->
            if (!valid) savedState.f(InvalidEmailUiState(1), KEY_UI_STATE)
        }
    }

    fun validatePassword(): Boolean {
        val password = passwordInput.value ?: ""
        return validator.isValidPassword(password).also { valid ->
            if (!valid) savedState.f(InvalidPasswordUiState(1), KEY_UI_STATE)
        }
    }
}
