/*
 * Serves as the base for a frame container that holds one nullable ImageOneButtonState, which
 * subclasses pass to an included image-button binding. inflate builds the one concrete subclass
 * from the inflated view, and the constructor reserves no observed field slots.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ImageOneButtonState;

public abstract class FrameImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @Nullable
    public ImageOneButtonState viewImageState;

    public FrameImageBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public abstract void setViewImageState(@Nullable ImageOneButtonState viewImageState);

    public static final int NO_ID = 0;

    /** Inflates spoken_dialog_disabled_container. */
    public static FrameImageBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        // ViewImageFrameBinding maps the views, links the include and requests its first binding
        // pass from its own constructor.
        return new ViewImageFrameBinding(inflater.inflate(app.events2.ReportLayouts.spoken_dialog_disabled_container, root, attachToParent));
    }
}
