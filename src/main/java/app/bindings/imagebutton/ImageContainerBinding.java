/*
 * Abstract binding for a layout with a FrameLayout container and a DialogContent view model,
 * extended by TwoButtonImageBindingImpl. Its static inflate goes through DataBindingUtil, and the
 * cast holds only when that layout's binding is a subclass of this type.
 */
package app.bindings.imagebutton;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;

public abstract class ImageContainerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public DialogContent viewModel;

    public ImageContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public final FrameLayout container;

    public abstract void setViewModel(DialogContent viewModel);

    /* Inflates the two-button dialog layout, whose binding this is. */
    public static ImageContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        return (ImageContainerBinding) androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.dialog_generic_two_button_fragment, root, attachToParent);
    }
}
