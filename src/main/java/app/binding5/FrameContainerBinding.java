/*
 * Declares a binding whose only held view is a root FrameLayout, with no variables.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout container;

    public FrameContainerBinding(DataBindingComponent component, View root, FrameLayout container)
    {
        super(component, root, 0);
        this.container = container;
    }

}
