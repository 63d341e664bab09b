/*
 * Same shape as FrameBindingBase but for dialog_high_risk_language_warning_fragment.
 * ImageTwoButtonBindingImpl is its concrete binding and forwards the model to the included
 * buttons.
 */
package app.databinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.components.DialogContent;

public abstract class FrameBindingBaseAlt extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final FrameLayout frame;
    public DialogContent model;

    static {
        DEFAULT_ID = 0;
    }

    public FrameBindingBaseAlt(final androidx.databinding.DataBindingComponent component, final View view, final FrameLayout frame) {
        // No observable fields: the count passed to ViewDataBinding is 0, matching an
        // onFieldChange that always returns false.
        super(component, view, FrameBindingBaseAlt.DEFAULT_ID);
        this.frame = frame;
    }

    public abstract void setViewModel(final DialogContent p0);

    /** Inflates dialog_high_risk_language_warning_fragment (attachToParent false: the caller adds the root itself). */
    public static FrameBindingBaseAlt inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.dialog_high_risk_language_warning_fragment, root, attachToParent);
    }
}
