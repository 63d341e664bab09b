package app.scan.ui;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

public abstract class BaseTellaNoBinding extends r_2 {
    public static final int NO_FLAGS = 0;
    public final ComposeView composeView;

    public BaseTellaNoBinding(f_2 component, View root, ComposeView composeView) {
        // The 0 passed to the base is the count of observed local fields; this binding observes
        // none.
        super(0, root, component);
        this.composeView = composeView;
    }
}
