/*
 * Declares a binding with final references to a ConstraintLayout and a MaterialButton, plus a
 * mutable PFCCompleteViewModel field that a concrete subclass fills through setState.
 */
package app.binding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.talvenex.complete.PFCCompleteViewModel;

public abstract class ButtonLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public PFCCompleteViewModel state;

    public final ConstraintLayout layout;

    public final MaterialButton button;

    public ButtonLayoutBinding(View root, ConstraintLayout layout, DataBindingComponent component, MaterialButton button)
    {
        // The 0 is the count of observed local fields, so this layout registers no field observers
        // at this level.
        super(component, root, 0);
        this.layout = layout;
        this.button = button;
    }

    public abstract void setState(PFCCompleteViewModel state);
}
