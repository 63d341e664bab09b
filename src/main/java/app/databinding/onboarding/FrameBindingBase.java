/*
 * Base for the dialog_blocked_country_fragment binding. It holds the root FrameLayout and a
 * DialogContent model, which ImageTwoButtonBinding forwards to an included layout.
 */
package app.databinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.components.DialogContent;

public abstract class FrameBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final FrameLayout frame;
    public DialogContent model;

    static {
        DEFAULT_ID = 0;
    }

    public FrameBindingBase(final androidx.databinding.DataBindingComponent databindingComponent, final View view, final FrameLayout frame) {
        // A local field count of 0 means nothing here is observed as a field.
        super(databindingComponent, view, DEFAULT_ID);
        this.frame = frame;
    }

    public abstract void setViewModel(final DialogContent p0);

    /** Inflates dialog_blocked_country_fragment (attachToParent false: the caller adds the root itself). */
    public static FrameBindingBase inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.dialog_blocked_country_fragment, root, attachToParent);
    }
}
