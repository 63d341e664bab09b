package app.databinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.components.DialogContent;

public abstract class FrameBindingBaseAlt extends androidx.databinding.r_2 {
    public static final int DEFAULT_ID;
    public final FrameLayout frame;
    public DialogContent model;

    static {
        DEFAULT_ID = 0;
    }

    public FrameBindingBaseAlt(final androidx.databinding.f_2 component, final View view, final FrameLayout frame) {
        super(FrameBindingBaseAlt.DEFAULT_ID, view, component);
        this.frame = frame;
    }

    public abstract void setViewModel(final DialogContent p0);
}
