/*
 * Abstract binding for a ConstraintLayout-rooted dialog bound to DialogContent: it holds the root
 * layout and the current model, and subclasses implement setViewModel.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;

public abstract class BaseConstraintBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public final ConstraintLayout rootLayout;
    public DialogContent viewModel;

    public abstract void setViewModel(DialogContent dialogContent);

    public BaseConstraintBinding(DataBindingComponent f_2Var, View view, ConstraintLayout constraintLayout) {
        // Zero local field slots, so no observable fields are registered at this level.
        super(f_2Var, view, 0);
        this.rootLayout = constraintLayout;
    }
}
