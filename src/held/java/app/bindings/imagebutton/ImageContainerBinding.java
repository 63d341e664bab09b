package app.bindings.imagebutton;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.r_2;

import app.ui.components.DialogContent;

/**
 * Abstract binding for a dialog whose content sits inside a single FrameLayout.
 */
public abstract class ImageContainerBinding extends r_2 {
    public static final int DEFAULT_VALUE = 0;

    public DialogContent viewModel;

    public ImageContainerBinding(androidx.databinding.f_2 bindingComponent, View root, FrameLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }

    public final FrameLayout container;

    public abstract void setViewModel(DialogContent viewModel);
}
