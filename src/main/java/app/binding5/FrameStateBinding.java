/*
 * Declares a binding of a DialogContent onto a single FrameLayout held as layout, with setState
 * left to a subclass.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;

public abstract class FrameStateBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public DialogContent state;

    public final FrameLayout layout;

    public FrameStateBinding(DataBindingComponent component, View root, FrameLayout layout)
    {
        super(component, root, 0);
        this.layout = layout;
    }

    public abstract void setState(DialogContent state);
}
