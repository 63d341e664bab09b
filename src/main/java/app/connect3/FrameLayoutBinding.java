/*
 * Abstract binding whose root is a FrameLayout, carrying an ImageOneButtonState variable that
 * concrete subclasses assign through setState, plus a static helper that inflates the layout and
 * wraps it.
 */
package app.connect3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ImageOneButtonState;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final FrameLayout frameLayout;
    public ImageOneButtonState state;

    public FrameLayoutBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout2) {
        super(dataBindingComponent, view, 0);
        this.frameLayout = frameLayout2;
    }

    public abstract void setState(ImageOneButtonState imageOneButtonState);

    /** Inflates the connect error layout, bound by ImageOneButtonBinding, as the connect error fragment calls it. */
    public static FrameLayoutBinding inflate(final android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot set to false, so the returned
        // view is the layout's own root, which the caller still has to add to a container.
        return new ImageOneButtonBinding(inflater.inflate(com.valviren.R.layout.fragment_connect_error, null, false));
    }
}
