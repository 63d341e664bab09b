/*
 * Keeps the email sign-up form in SavedStateHandle-backed LiveData so that its inputs and UI state
 * survive being recreated. Changes to email or password go through InputValidator and set
 * formValid. Every UI state is written through savedState, and the four mapped streams derive the
 * error and progress signals from it. submitSignUp must validate both fields first, then sets a
 * progress state, runs the interactor off the main thread and turns the outcome into a new state.
 */
package emailsignup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.state.EmailInUseUiState
import app.auth.state.IdleUiState
import app.auth.state.FlagParcel6
import app.auth.state.FlagParcel7
import app.auth.state.ProgressUiState
import app.auth.state.StringParcel
import app.auth.state.SuccessUiState
import app.core.network.EmailValidator
import assessment.FunctionObserver
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailSignUpViewModel(
    @JvmField val savedState: SavedStateHandle,
    private val authInteractor: AuthenticationInteractor,
    val validator: EmailValidator
) : ViewModel() {

    companion object {
        private const val KEY_UI_STATE = "KEY_EMAIL_SIGN_UP_UI_STATE"
        private const val KEY_EMAIL_INPUT = "KEY_EMAIL_SIGN_UP_INPUT"
        private const val KEY_PASSWORD_INPUT = "KEY_PASSWORD_SIGN_UP_INPUT"
    }

    /**
     * getLiveData ties this LiveData to the key, so each savedState[KEY_UI_STATE] write further
     * down comes out here. IdleUiState(1) is used only when the key is not yet stored.
     */
    val uiState: MutableLiveData<Any> =
        savedState.getLiveData(KEY_UI_STATE, IdleUiState(1))

    val emailInput: MutableLiveData<String> =
        savedState.getLiveData(KEY_EMAIL_INPUT, "")

    val passwordInput: MutableLiveData<String> =
        savedState.getLiveData(KEY_PASSWORD_INPUT, "")

    /**
     * Starts at false, and MediatorLiveData only passes on source changes while it has an active
     * observer.
     */
    val formValid = MediatorLiveData<Boolean>().apply { value = false }

    /**
     * Each of the four streams is computed again whenever a new object is written to uiState.
     */
    val emailError = uiState.map(SignUpUiStateMap<Boolean>(13))
    val passwordError = uiState.map(SignUpUiStateMap<Boolean>(14))
    val generalError = uiState.map(SignUpUiStateMap<Int>(15))
    val progressState = uiState.map(SignUpUiStateMap<String>(16))

    init {
        // Both sources go to the same validator class, and each one re-reads the other field. So
        // an edit to either field checks the whole form again.
        formValid.addSource(emailInput, FunctionObserver(5, InputValidator(this, formValid, 0) as (Any?) -> Unit))
        formValid.addSource(passwordInput, FunctionObserver(5, InputValidator(this, formValid, 1) as (Any?) -> Unit))
    }

    fun submitSignUp() {
        // The values are captured before the coroutine starts, so edits made during the request do
        // not change what is sent.
        val email = emailInput.value ?: ""
        val password = passwordInput.value ?: ""

        // Email is checked first. A bad email returns before the password check, so only the email
        // error state gets set.
        if (!validateEmail()) return
        if (!validatePassword()) return

        viewModelScope.launch {
            savedState[KEY_UI_STATE] = ProgressUiState(1)
            // The call runs on IO, and control comes back to viewModelScope's main dispatcher for
            // the state writes that follow.
            val result = withContext(Dispatchers.IO) {
                authInteractor.createUserWithEmail(email, password)
            }

            // A when takes the first branch that matches, so the EmailAlreadyInUseError check has
            // to stay ahead of the general AuthenticationError check.
            when (result) {
                is AuthenticationState.AuthenticationSucceeded -> {
                    savedState[KEY_UI_STATE] = SuccessUiState(1)
                }
                is AuthenticationState.AuthenticationError.EmailAlreadyInUseError -> {
                    savedState[KEY_UI_STATE] = EmailInUseUiState(1)
                }
                is AuthenticationState.AuthenticationError -> {
                    // The stored message is null when the throwable is absent or has no message.
                    savedState[KEY_UI_STATE] = StringParcel(result.throwable?.message)
                }
                // These outcomes write nothing, so uiState stays at ProgressUiState.
                AuthenticationState.AuthenticationCanceled,
                AuthenticationState.AuthenticationInProcess -> Unit
            }
        }
    }

    /**
     * A valid result leaves uiState as it is and does not clear an earlier error state. Only a
     * failure writes a new state.
     */
    fun validateEmail(): Boolean {
        val email = emailInput.value ?: ""
        return validator.isValidEmail(email).also { valid ->
            if (!valid) savedState[KEY_UI_STATE] = FlagParcel6(1)
        }
    }

    fun validatePassword(): Boolean {
        val password = passwordInput.value ?: ""
        return validator.isValidPassword(password).also { valid ->
            if (!valid) savedState[KEY_UI_STATE] = FlagParcel7(1)
        }
    }
}
