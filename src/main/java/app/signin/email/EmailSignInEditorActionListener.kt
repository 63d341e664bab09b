/*
 * Reacts to keyboard action keys in the sign-in fields: mode 0 checks the email on Next, and any
 * other mode signs in on Done when submit is enabled.
 */
package app.signin.email

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment

class EmailSignInEditorActionListener(
    private val primaryAction: EmailSignInFragment,
    private val delegateFactory: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        when (delegateFactory) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    primaryAction.viewModel.validateEmail()
                }
                // Returning false leaves the action unconsumed, so the system's default handling,
                // such as moving focus, still runs.
                return false
            }
            else -> {
                // Comparing with true treats a null submitEnabled value as disabled.
                if (actionId == EditorInfo.IME_ACTION_DONE &&
                    primaryAction.viewModel.submitEnabled.value == true
                ) {
                    primaryAction.viewModel.signIn()
                }
                return false
            }
        }
    }
}
