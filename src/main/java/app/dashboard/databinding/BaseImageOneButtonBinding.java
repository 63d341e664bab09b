/*
 * Abstract binding for a card that includes an image-item layout driven by an ImageOneButtonState;
 * its inflate helper always returns an ImageOneButtonBindingImpl.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.imagebutton.ImageItemBinding;
import app.ui.components.ImageOneButtonState;

public abstract class BaseImageOneButtonBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public final ImageItemBinding includedBinding;
    public ImageOneButtonState viewModel;

    public abstract void setViewModel(ImageOneButtonState imageOneButtonState);

    public BaseImageOneButtonBinding(DataBindingComponent f_2Var, View view, ImageItemBinding imageItemBinding) {
        super(f_2Var, view, 1);
        this.includedBinding = imageItemBinding;
    }

    /** Inflates dialog_waiting_for_marking. */
    public static BaseImageOneButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        // The inflated view goes straight to ImageOneButtonBindingImpl.bind, which maps the card
        // and its included image-item layout and schedules the first full bind.
        return ImageOneButtonBindingImpl.bind(inflater.inflate(app.events2.ReportLayouts.dialog_waiting_for_marking, root, attachToParent));
    }
}
