/*
 * Text-changed callback for the email sign-up fragment that writes a UI state parcel into the view
 * model's SavedStateHandle under KEY_EMAIL_SIGN_UP_UI_STATE. Kind 0 stores FlagParcel10 for null
 * or empty text, otherwise FlagParcel8 when validatePassword passes and FlagParcel7 when it fails.
 * Any other kind stores SignedInState for non-empty text and FlagParcel9 for empty text. Each
 * write replaces the previous state under that key.
 */
package emailsignup;

import app.auth.state.FlagParcel10;
import app.auth.state.FlagParcel7;
import app.auth.state.FlagParcel8;
import app.auth.state.FlagParcel9;
import app.auth.state.SignedInState;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.SavedStateHandle;

import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment;

public final class EmailTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    public final int kind;

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                EmailSignUpViewModel viewModel = this.fragment.getViewModel();
                SavedStateHandle savedStateHandle = viewModel.savedState;
                // Null and zero-length text take the same path, so clearing the field never runs
                // validatePassword.
                if (editable != null && editable.length() != 0) {
                    // The outcome rests on validatePassword in the view model, not on the edited
                    // text passed in.
                    if (!viewModel.validatePassword()) {
                        savedStateHandle.set("KEY_EMAIL_SIGN_UP_UI_STATE", new FlagParcel7(1));
                        return;
                    } else {
                        savedStateHandle.set("KEY_EMAIL_SIGN_UP_UI_STATE", new FlagParcel8(1));
                        return;
                    }
                }
                savedStateHandle.set("KEY_EMAIL_SIGN_UP_UI_STATE", new FlagParcel10(1));
                return;
            default:
                SavedStateHandle savedStateHandle2 = this.fragment.getViewModel().savedState;
                // Only emptiness matters here, not content; a single character already yields
                // SignedInState.
                if (editable != null && editable.length() != 0) {
                    savedStateHandle2.set("KEY_EMAIL_SIGN_UP_UI_STATE", new SignedInState(1));
                    return;
                } else {
                    savedStateHandle2.set("KEY_EMAIL_SIGN_UP_UI_STATE", new FlagParcel9(1));
                    return;
                }
        }
    }

    public EmailTextWatcher(EmailSignUpFragment emailSignUpFragment, int kind) {
        this.kind = kind;
        this.fragment = emailSignUpFragment;
    }

    public final EmailSignUpFragment fragment;
}
