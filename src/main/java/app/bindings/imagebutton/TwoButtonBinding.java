/*
 * Abstract binding for a layout with an icon, a title, a message and two buttons, driven by a
 * DialogContent view model through the abstract setViewModel. TwoButtonImageBindingImpl holds one
 * as its included child and passes its own model down to it. The 1 passed to the super constructor
 * reserves one observed-field slot.
 */
package app.bindings.imagebutton;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.components.DialogContent;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public TwoButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            AppCompatTextView titleView, AppCompatImageView iconView, MaterialButton positiveButton,
            MaterialButton negativeButton, AppCompatTextView messageView) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.iconView = iconView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
    }

    public DialogContent viewModel;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final AppCompatTextView messageView;

    public abstract void setViewModel(DialogContent viewModel);

    /** Inflates view_image_two_button, bound through the core UI module's mapper. */
    public static TwoButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        // No cast is needed: DataBindingUtil.inflate is generic, so its result takes this method's
        // return type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.view_image_two_button, root, attachToParent);
    }
}
