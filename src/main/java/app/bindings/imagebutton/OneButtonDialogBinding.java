/*
 * Abstract binding for the one-button dialog layout: a FrameLayout that includes the image item
 * layout, exposed as item. The 1 passed to the super constructor reserves one observed-field slot.
 * Both inflate overloads go through DataBindingUtil with the same layout id.
 */
package app.bindings.imagebutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public abstract class OneButtonDialogBinding extends ViewDataBinding {
    public OneButtonDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            FrameLayout container, ImageItemBinding item) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.item = item;
    }

    public ImageOneButtonState viewModel;
    public final FrameLayout container;
    public final ImageItemBinding item;

    public abstract void setViewModel(ImageOneButtonState viewModel);

    /* Inflates the dialog layout without attaching it to the parent. */
    public static OneButtonDialogBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (OneButtonDialogBinding) androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.dialog_generic_one_button_fragment, root, false);
    }

    /**
     * The cast holds only when the inflated layout's binding is a subclass of this type.
     */
    public static OneButtonDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return (OneButtonDialogBinding) androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.dialog_generic_one_button_fragment, root, attachToParent);
    }
}
