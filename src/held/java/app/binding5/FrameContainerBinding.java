package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

/**
 * Base binding for an included frame layout; it declares no variables.
 */
public abstract class FrameContainerBinding extends r_2 {

    public final FrameLayout container;

    public FrameContainerBinding(f_2 component, View root, FrameLayout container)
    {
        super( 0, root, component);
        this.container = container;
    }

}
