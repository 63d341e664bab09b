/*
 * Declares the view handles and the click-listener variable for a layout with one material button
 * and a divider view. The concrete subclass supplies setClickListener and the rebind logic.
 */
package app.paymentbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonWithGuidesBinding extends ViewDataBinding {

    public static final int NONE;
    public final MaterialButton button;
    public final View dividerView;
    public View.OnClickListener clickListener;

    static {
        NONE = 0;
    }

    public ButtonWithGuidesBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, View dividerView) {
        // Zero local field slots are reserved, so this binding never registers any LiveData for
        // observation.
        super(bindingComponent, root, 0);
        this.button = button;
        this.dividerView = dividerView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
