/*
 * Abstract binding for a layout with an action button, an icon, a title, a subtitle and a divider
 * inside a ConstraintLayout. It holds these views and the loading and viewModel variables.
 * setViewModel and setLoading are abstract, so the binding work lives in a concrete subclass. The
 * 0 passed to the super constructor means no observable fields are tracked at this level.
 */
package app.bindings.imagebutton;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.modes.ActionViewState;

public abstract class DialogActionsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public boolean loading;
    public ActionViewState viewModel;

    /**
     * Only stores the view references; it clears no tags and requests no rebind.
     */
    public DialogActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton actionButton,
            ConstraintLayout container, AppCompatImageView icon, MaterialTextView titleView,
            MaterialTextView subtitleView, View divider) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.container = container;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public final MaterialButton actionButton;
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final View divider;

    public abstract void setViewModel(ActionViewState viewModel);

    public abstract void setLoading(boolean loading);
}
