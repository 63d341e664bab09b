package app.paymentbinding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

/**
 * Binding base for a single button; it has no observable slots, so t() never reports a change.
 */
public abstract class ButtonWithGuidesBinding extends r_2 {

    public static final int NONE;
    public final MaterialButton button;
    public final View dividerView;
    public View.OnClickListener clickListener;

    static {
        NONE = 0;
    }

    public ButtonWithGuidesBinding(f_2 bindingComponent, View root, MaterialButton button, View dividerView) {
        super(0, root, bindingComponent);
        this.button = button;
        this.dividerView = dividerView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
