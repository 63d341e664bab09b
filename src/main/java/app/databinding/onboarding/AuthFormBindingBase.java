/*
 * Holds the two included input bindings and the email and password models that AuthFormBinding
 * reads, and declares the two model setters that a subclass must supply. The child bindings are
 * fixed at construction, while the models are plain fields replaced through those setters.
 */
package app.databinding.onboarding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.FormFieldState;

public abstract class AuthFormBindingBase extends ViewDataBinding
{
    public final SingleFieldFormBinding emailInputBinding;
    public final TwoFieldFormBinding passwordInputBinding;
    public FormFieldState emailInputModel;
    public FormFieldState passwordInputModel;

    public AuthFormBindingBase(final DataBindingComponent f2, final View view, final SingleFieldFormBinding emailInputBinding, final TwoFieldFormBinding passwordInputBinding) {
        // The 2 is the number of local observed fields, matching ids 0 and 1 in
        // AuthFormBinding.onFieldChange.
        super(f2, view, 2);
        this.emailInputBinding = emailInputBinding;
        this.passwordInputBinding = passwordInputBinding;
    }

    public abstract void setEmailViewModel(FormFieldState p0);

    public abstract void setPasswordViewModel(FormFieldState p0);
}
