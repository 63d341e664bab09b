package app.dashboard.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.DialogContent;

/**
 * Base for bindings whose root is a ConstraintLayout and whose variable is a DialogContent.
 */
public abstract class BaseConstraintBinding extends r_2 {
    public static final int sDefaultIndex = 0;
    public final ConstraintLayout rootLayout;
    public DialogContent viewModel;

    public abstract void setViewModel(DialogContent dialogContent);

    public BaseConstraintBinding(f_2 f_2Var, View view, ConstraintLayout constraintLayout) {
        // Zero observed slots, because this binding watches no LiveData itself.
        super(0, view, f_2Var);
        this.rootLayout = constraintLayout;
    }
}
