/*
 * Abstract binding for a dialog with a title, icon, subtitle and button, holding an
 * ImageOneButtonState in viewState that subclasses apply through setViewState. The constructor
 * reserves one observed local field in ViewDataBinding. It assigns its views in an order that
 * differs from the parameter list: the first text view becomes title and the second becomes
 * subtitle.
 */
package app.binding.sytarel;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.components.ImageOneButtonState;

public abstract class ProblemDialogBinding extends ViewDataBinding {
    public static final int NONE;

    public ImageOneButtonState viewState;

    public final MaterialButton button;

    public final AppCompatImageView icon;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    static {
        NONE = 0;
    }

    public ProblemDialogBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, MaterialButton materialButton, AppCompatTextView appCompatTextView2) {
        super(component, view, 1);
        this.title = appCompatTextView;
        this.icon = appCompatImageView;
        this.button = materialButton;
        this.subtitle = appCompatTextView2;
    }

    /**
     * ProblemDialogBindingImpl's version stores the state, sets its dirty bit, notifies id 101 and
     * requests a rebind.
     */
    public abstract void setViewState(ImageOneButtonState imageOneButtonState);
}
