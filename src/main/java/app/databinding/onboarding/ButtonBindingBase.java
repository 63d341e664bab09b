/*
 * Base for the dialog_forgot_password_confirmation_fragment binding. It holds the button and the
 * click listener that ButtonBinding binds, and inflate lets DataBindingUtil create the matching
 * concrete binding.
 */
package app.databinding.onboarding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton button;
    public View.OnClickListener clickListener;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonBindingBase(final androidx.databinding.DataBindingComponent databindingComponent, final View view, final MaterialButton button) {
        // DEFAULT_ID is 0 and is passed as the local field count, so this binding observes no
        // LiveData or observable fields.
        super(databindingComponent, view, ButtonBindingBase.DEFAULT_ID);
        this.button = button;
    }

    public abstract void setClickListener(final View.OnClickListener p0);

    /** Inflates dialog_forgot_password_confirmation_fragment. */
    public static ButtonBindingBase inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.dialog_forgot_password_confirmation_fragment, root, attachToParent);
    }
}
