package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.bindings.imagebutton.ImageItemBinding;
import app.ui.components.ImageOneButtonState;

/**
 * Base for bindings that wrap an included image item and take an ImageOneButtonState as their
 * variable.
 */
public abstract class BaseImageOneButtonBinding extends r_2 {
    public static final int sDefaultIndex = 0;
    public final ImageItemBinding includedBinding;
    public ImageOneButtonState viewModel;

    public abstract void setViewModel(ImageOneButtonState imageOneButtonState);

    public BaseImageOneButtonBinding(f_2 f_2Var, View view, ImageItemBinding imageItemBinding) {
        // One observed slot, which is used for the included binding.
        super(1, view, f_2Var);
        this.includedBinding = imageItemBinding;
    }
}
