/*
 * Keyboard action listener for the email sign-up fragment. Kind 0 calls submitSignUp when the
 * action id is 6, which is EditorInfo.IME_ACTION_DONE. Any other kind calls validateEmail on id 5,
 * which is IME_ACTION_NEXT.
 */
package emailsignup;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment;

public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                if (actionId == 6) {
                    this.fragment.getViewModel().submitSignUp();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            default:
                if (actionId == 5) {
                    this.fragment.getViewModel().validateEmail();
                }
                return false;
        }
    }

    public EmailEditorActionListener(EmailSignUpFragment emailSignUpFragment, int kind) {
        this.kind = kind;
        this.fragment = emailSignUpFragment;
    }

    public final EmailSignUpFragment fragment;
}
