/*
 * Abstract binding for a layout with a ViewFlipper and an included ImageItemBinding. It carries
 * the ImageOneButtonState that subclasses pass to that child through setState. It gives
 * ViewDataBinding one local field slot, which a subclass's onFieldChange can treat as changes to
 * the included binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.imagebutton.ImageItemBinding;
import app.ui.components.ImageOneButtonState;

public abstract class ViewFlipperButtonBase extends ViewDataBinding {

    public static final int ID = 0;
    public final ImageItemBinding includedButton;
    public final ViewFlipper flipper;
    /**
     * Written by the subclass's setState; assigning it directly requests no rebind.
     */
    public ImageOneButtonState state;

    public ViewFlipperButtonBase(DataBindingComponent bindingComponent, View view, ImageItemBinding includedButton, ViewFlipper flipper) {
        super(bindingComponent, view, 1);
        this.includedButton = includedButton;
        this.flipper = flipper;
    }

    public abstract void setState(ImageOneButtonState state);
}
