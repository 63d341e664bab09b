package app.binding.sytarel;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

import app.ui.components.ImageOneButtonState;

/**
 * Base binding for the problem dialog, holding its four views and the state they show.
 */
public abstract class ProblemDialogBinding extends r_2 {
    public static final int NONE;

    public ImageOneButtonState viewState;

    public final MaterialButton button;

    public final AppCompatImageView icon;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    static {
        NONE = 0;
    }

    public ProblemDialogBinding(androidx.databinding.f_2 component, View view, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, MaterialButton materialButton, AppCompatTextView appCompatTextView2) {
        // The 1 is the number of observed LiveData fields, which is the button-enabled flag.
        super(1, view, component);
        this.title = appCompatTextView;
        this.icon = appCompatImageView;
        this.button = materialButton;
        this.subtitle = appCompatTextView2;
    }

    public abstract void setViewState(ImageOneButtonState imageOneButtonState);
}
