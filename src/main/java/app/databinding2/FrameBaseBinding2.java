/*
 * Abstract base pairing a FrameLayout container with a DialogContent view model. The 0 given to
 * ViewDataBinding reserves no observable-field slots, and subclasses supply setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;

public abstract class FrameBaseBinding2 extends ViewDataBinding {

    public static final int NO_SELECTION;
    public DialogContent viewModel;
    public final FrameLayout container;

    static {
        NO_SELECTION = 0;
    }

    public FrameBaseBinding2(DataBindingComponent bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public abstract void setViewModel(DialogContent ViewModel);
}
