package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.ImageOneButtonState;

/**
 * Base for a frame hosting a single image-and-button component; it observes nothing.
 */
public abstract class FrameBaseBinding extends r_2 {

    public static final int NO_SELECTION;
    public ImageOneButtonState viewModel;
    public final FrameLayout container;

    static {
        NO_SELECTION = 0;
    }

    public FrameBaseBinding(f_2 bindingComponent, View root, FrameLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }

    public abstract void setViewModel(ImageOneButtonState ViewModel);
}
