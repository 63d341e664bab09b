/*
 * Abstract base binding for a FrameLayout container that carries an ImageOneButtonState. It passes
 * zero local fields to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ImageOneButtonState;

public abstract class FrameBindingBase extends ViewDataBinding {

    public static final int ID = 0;
    public final FrameLayout container;

    /**
     * Written by the subclass's setState, which also marks it dirty; assigning it directly
     * requests no rebind.
     */
    public ImageOneButtonState state;

    public FrameBindingBase(DataBindingComponent bindingComponent, View view, FrameLayout container) {
        super(bindingComponent, view, ID);
        this.container = container;
    }

    public abstract void setState(ImageOneButtonState state);
}
