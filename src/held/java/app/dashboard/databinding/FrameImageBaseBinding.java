package app.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.ImageOneButtonState;

public abstract class FrameImageBaseBinding extends r_2 {

    @NonNull
    public final FrameLayout container;

    @Nullable
    public ImageOneButtonState viewImageState;

    public FrameImageBaseBinding(f_2 bindingComponent, View root, FrameLayout container) {
        // No observed local fields, hence 0.
        super(0, root, bindingComponent);
        this.container = container;
    }

    /**
     * Stores the state and schedules a rebind.
     */
    public abstract void setViewImageState(@Nullable ImageOneButtonState viewImageState);

    public static final int NO_ID = 0;
}
