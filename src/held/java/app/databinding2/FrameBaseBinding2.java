package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.DialogContent;

/**
 * Base for a frame showing dialog content; it observes no LiveData.
 */
public abstract class FrameBaseBinding2 extends r_2 {

    public static final int NO_SELECTION;
    public DialogContent viewModel;
    public final FrameLayout container;

    static {
        NO_SELECTION = 0;
    }

    public FrameBaseBinding2(f_2 bindingComponent, View root, FrameLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }

    public abstract void setViewModel(DialogContent ViewModel);
}
