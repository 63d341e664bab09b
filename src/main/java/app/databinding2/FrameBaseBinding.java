/*
 * Abstract base for bindings built around a FrameLayout container and an ImageOneButtonState view
 * model. The 0 passed to ViewDataBinding means no observable fields are tracked, and subclasses
 * implement setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ImageOneButtonState;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public static final int NO_SELECTION;
    public ImageOneButtonState viewModel;
    public final FrameLayout container;

    static {
        NO_SELECTION = 0;
    }

    public FrameBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public abstract void setViewModel(ImageOneButtonState ViewModel);
}
