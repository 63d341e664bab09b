/*
 * Drives the forgot-password screen, keeping the typed email and the UI state in a
 * SavedStateHandle so both survive process recreation. submitEmail validates the trimmed email,
 * posts the sent state, calls the reset interactor on the IO dispatcher, and maps the result to
 * one of three option states. Two mapped LiveData expose derived views of that state. A mediator
 * merges a saved flag with state changes to decide whether the create-account control is visible.
 */
package app.defaults

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import assessment.FunctionObserver
import app.core.network.EmailValidator
import com.valviren.mpp.domain.authentication.errors.InvalidEmailFormatErrorWrapper
import com.valviren.mpp.domain.authentication.errors.UserNotFoundException
import com.valviren.mpp.domain.authentication.interactors.ResetPasswordInteractor
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class ForgotPasswordViewModel(
        handle: SavedStateHandle,
        private val resetPasswordInteractor: ResetPasswordInteractor,
        private val emailValidator: EmailValidator
) : ViewModel() {
    /**
     * The value is restored under its key, and on first creation it starts at
     * ForgotPasswordInitialState.
     */
    public val uiStateLiveData: MutableLiveData<ForgotPasswordUIState> = handle.getLiveData("KEY_FORGOT_PASSWORD_UI_STATE", ForgotPasswordInitialState)
    public val uiState: LiveData<Any> = uiStateLiveData.map(ForgotPasswordUiStateMap(3))
    public val emailInputLiveData: MutableLiveData<String> = handle.getLiveData("KEY_EMAIL_FORGOT_INPUT", "")
    public val mappedUiState: LiveData<Any> = uiStateLiveData.map(ForgotPasswordUiStateMap(4))
    public val isCreateAccountVisible: MediatorLiveData<Any?>

    init {
        val mediator = MediatorLiveData<Any?>()
        val data = handle.getLiveData("KEY_IS_CREATE_ACCOUNT_VISIBLE", false)
        // The saved flag sets the mediator directly (type 0). State changes (type 1) only switch
        // it from false to true, when SecondaryOption, the user-not-found result, arrives.
        mediator.addSource(data, FunctionObserver(3, UiStateObserver(mediator, 0)))
        mediator.addSource(uiStateLiveData, FunctionObserver(3, UiStateObserver(mediator, 1)))
        isCreateAccountVisible = mediator
    }

    /**
     * Submits an email to send a password reset to.
     */
    public fun submitEmail() {
        val result = emailInputLiveData.value
        val string = result?.trim() ?: ""
        val invoke = emailValidator.isValid(string)
        // An invalid address posts TertiaryOption, the same state that request errors produce, and
        // returns before any network call.
        if (!invoke) {
            uiStateLiveData.postValue(TertiaryOption)
        }
        if (!invoke) {
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            // The coroutine runs off the main thread, so every update here uses postValue.
            uiStateLiveData.postValue(ForgotPasswordSentState)
            val wrapper = withContext(Dispatchers.IO) {
                resetPasswordInteractor.sendPasswordResetLink(string)
            }
            // The specific error types are tested before the general ResultWrapper.Error, so only
            // a user-not-found result yields SecondaryOption.
            when (wrapper) {
                is ResultWrapper.Success -> uiStateLiveData.postValue(PrimaryOption)
                is UserNotFoundException -> uiStateLiveData.postValue(SecondaryOption)
                is InvalidEmailFormatErrorWrapper -> uiStateLiveData.postValue(TertiaryOption)
                is ResultWrapper.Error -> uiStateLiveData.postValue(TertiaryOption)
            }
        }
    }

    companion object
}
