/*
 * Computes the form-valid flag again when one field changes. It checks the value that changed and
 * re-reads the other field from the view model, then writes true only if both pass. For example, a
 * valid new email with a stored password of "" gives false, unless the validator accepts "".
 */
package emailsignup

import androidx.lifecycle.MediatorLiveData

class InputValidator(
    private val viewModel: EmailSignUpViewModel,
    private val liveData: MediatorLiveData<Boolean>,
    private val variant: Int
) : Function1<String?, Unit> {

    // 0: called with the email input, otherwise with the password input
    override fun invoke(inputValue: String?) {
        when (variant) {
            0 -> {
                // The incoming value is asserted non-null and throws if a source sends null. A
                // null value in the other field is read as "".
                if (viewModel.validator.isValidEmail(inputValue!!)) {
                    val password = viewModel.passwordInput.value ?: ""
                    val isPasswordValid = viewModel.validator.isValidPassword(password)
                    if (isPasswordValid) {
                        liveData.value = true
                    } else {
                        liveData.value = false
                    }
                } else {
                    liveData.value = false
                }
            }
            else -> {
                val email = viewModel.emailInput.value ?: ""
                // Email is checked first here too, so an invalid email writes false without ever
                // calling the password validator.
                if (viewModel.validator.isValidEmail(email)) {
                    if (viewModel.validator.isValidPassword(inputValue!!)) {
                        liveData.value = true
                    } else {
                        liveData.value = false
                    }
                } else {
                    liveData.value = false
                }
            }
        }
    }
}
