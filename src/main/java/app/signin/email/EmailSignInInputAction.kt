package app.signin.email

import android.text.Editable
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged
import app.auth.state.EmailLoginState
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment

/**
 * Watches a sign-in field and writes the UI state under KEY_EMAIL_LOGIN_UI_STATE: an edit clears an
 * earlier error, and an emptied field records its input error (kind 1 the e-mail, kind 0 the password).
 */
class EmailSignInInputAction(
    private val fragment: EmailSignInFragment,
    private val kind: Int,
) : AfterTextChanged {
    override fun afterTextChanged(editable: Editable?) {
        val savedState = fragment.viewModel.savedState
        savedState["KEY_EMAIL_LOGIN_UI_STATE"] = when {
            !editable.isNullOrEmpty() -> EmailLoginState.Idle
            kind == 1 -> EmailLoginState.EmailInputError
            else -> EmailLoginState.PasswordInputError
        }
    }
}
