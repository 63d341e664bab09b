/*
 * Base for the dialog_forgot_password_filling_fragment binding. It holds the four mapped views and
 * the five bindable variables that FlipperBinding's setters write and its executeBindings reads.
 * inflate asks DataBindingUtil for the matching concrete binding.
 */
package app.databinding.onboarding;

import android.view.View;
import android.widget.ViewFlipper;

import com.google.android.material.button.MaterialButton;

import app.ui.components.FormFieldState;

import app.defaults.ForgotPasswordViewModel;

public abstract class FlipperBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final ViewFlipper flipper;
    public View.OnClickListener firstClickListener;
    public View.OnClickListener secondClickListener;
    public View.OnClickListener thirdClickListener;
    public FormFieldState item;
    public ForgotPasswordViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public FlipperBindingBase(final androidx.databinding.DataBindingComponent databindingComponent, final View view, final MaterialButton primaryButton, final MaterialButton secondaryButton, final MaterialButton tertiaryButton, final ViewFlipper flipper) {
        // Passes 3 as the local field count, one slot for each LiveData that FlipperBinding
        // registers as fields 0 to 2. Any registration id above 2 would fall outside this table.
        super(databindingComponent, view, 3);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.flipper = flipper;
    }

    public abstract void setItem(final FormFieldState p0);

    public abstract void setThirdClickListener(final View.OnClickListener p0);

    public abstract void setSecondClickListener(final View.OnClickListener p0);

    public abstract void setFirstClickListener(final View.OnClickListener p0);

    public abstract void setViewModel(final ForgotPasswordViewModel p0);

    /** Inflates dialog_forgot_password_filling_fragment. */
    public static FlipperBindingBase inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.dialog_forgot_password_filling_fragment, root, attachToParent);
    }
}
