/*
 * Declares a binding of a DialogContent onto a single FrameLayout held as container, with setState
 * left to a subclass.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;

public abstract class FrameSingleBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public DialogContent state;

    public final FrameLayout container;

    public FrameSingleBinding(DataBindingComponent component, View root, FrameLayout container)
    {
        super(component, root, 0);
        this.container = container;
    }

    public abstract void setState(DialogContent state);
}
