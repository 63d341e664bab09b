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
        super(component, view, FrameBindingBaseAlt.DEFAULT_ID);
        this.frame = frame;
    }

    public abstract void setViewModel(final DialogContent p0);
}
