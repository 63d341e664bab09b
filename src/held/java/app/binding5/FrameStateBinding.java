package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.DialogContent;

/**
 * Base binding for a frame that hosts dialog content.
 */
public abstract class FrameStateBinding extends r_2 {

    public static final int DEFAULT_VALUE = 0;

    public DialogContent state;

    public final FrameLayout layout;

    public FrameStateBinding(f_2 component, View root, FrameLayout layout)
    {
        // No observed local fields; content updates only through setState.
        super( 0, root, component);
        this.layout = layout;
    }

    public abstract void setState(DialogContent state);
}
