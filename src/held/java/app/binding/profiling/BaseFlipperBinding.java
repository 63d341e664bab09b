/*
 * Abstract data binding for a layout that contains a FrameLayout. It has one observed local field
 * and a nullable view-state variable, which subclasses must bind through setViewState.
 */
package app.binding.profiling;

import app.data.ErrorCodeException;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFlipperBinding extends ViewDataBinding {
    public final FrameLayout layout;
    public ErrorCodeException viewState;
    public static final int NO_ID = 0;

    public BaseFlipperBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout layout) {
        // The 1 passed up is the number of observable local fields the binding tracks. The
        // subclass registers the view state's LiveData in that single slot, slot 0.
        super(_bindingComponent, _root, 1);
        this.layout = layout;
    }

    public abstract void setViewState(@Nullable ErrorCodeException viewState);
}
