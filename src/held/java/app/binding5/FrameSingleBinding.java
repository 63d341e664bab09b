package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.DialogContent;

/**
 * Base binding for a frame showing a single dialog content.
 */
public abstract class FrameSingleBinding extends r_2 {

    public static final int DEFAULT_VALUE = 0;

    public DialogContent state;

    public final FrameLayout container;

    public FrameSingleBinding(f_2 component, View root, FrameLayout container)
    {
        // No observed local fields; the content changes only through setState.
        super( 0, root, component);
        this.container = container;
    }

    public abstract void setState(DialogContent state);
}
