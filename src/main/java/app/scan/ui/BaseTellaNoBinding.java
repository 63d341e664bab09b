/*
 * Declares the data-binding base for a layout whose binding exposes a ComposeView, with a static
 * inflate that builds the binding from a LayoutInflater without a parent.
 */
package app.scan.ui;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTellaNoBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final ComposeView composeView;

    public BaseTellaNoBinding(DataBindingComponent component, View root, ComposeView composeView) {
        // The 0 tells ViewDataBinding that there are no observable local fields to track.
        super(component, root, 0);
        this.composeView = composeView;
    }

    /** Inflates fragment_room_scan through DataBindingUtil, which binds it by the tellano module's mapper. */
    public static BaseTellaNoBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated root is not attached anywhere,
        // and the caller must add it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.binding2.TellaNoLayoutIds.fragment_room_scan, null, false);
    }
}
