package app.databinding.onboarding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.FormFieldState;

/**
 * Base binding for the sign-in form; it holds the email and password include bindings and the two
 * field models.
 */
public abstract class AuthFormBindingBase extends r_2
{
    public final SingleFieldFormBinding emailInputBinding;
    public final TwoFieldFormBinding passwordInputBinding;
    public FormFieldState emailInputModel;
    public FormFieldState passwordInputModel;

    public AuthFormBindingBase(final f_2 f2, final View view, final SingleFieldFormBinding emailInputBinding, final TwoFieldFormBinding passwordInputBinding) {
        // The 2 is the count of observed fields, matching the two included bindings handled in
        // t().
        super(2, view, f2);
        this.emailInputBinding = emailInputBinding;
        this.passwordInputBinding = passwordInputBinding;
    }

    public abstract void setEmailViewModel(FormFieldState p0);

    public abstract void setPasswordViewModel(FormFieldState p0);
}
