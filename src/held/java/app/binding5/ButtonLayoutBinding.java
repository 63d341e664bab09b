package app.binding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

import app.talvenex.complete.PFCCompleteViewModel;

/**
 * Base binding for a layout holding a single button, with a completion screen model as its
 * variable and no observed fields.
 */
public abstract class ButtonLayoutBinding extends r_2 {

    public static final int DEFAULT_VALUE = 0;

    public PFCCompleteViewModel state;

    public final ConstraintLayout layout;

    public final MaterialButton button;

    public ButtonLayoutBinding(View root, ConstraintLayout layout, f_2 component, MaterialButton button)
    {
        super( 0, root, component);
        this.layout = layout;
        this.button = button;
    }

    public abstract void setState(PFCCompleteViewModel state);
}
