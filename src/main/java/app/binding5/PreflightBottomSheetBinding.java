/*
 * Declares the binding for the preflight container layout: a CoordinatorLayout with a close icon,
 * a PFCProgressTrackerView and an included FrameContainerBinding. Its inputs are a
 * PFCContainerViewModel and a click listener. inflate builds the tree through DataBindingUtil and
 * returns the binding registered for that layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.talvenex.progresstracker.PFCProgressTrackerView;

import app.preflight.flows.PFCContainerViewModel;
import com.valviren.R;

public abstract class PreflightBottomSheetBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public PFCContainerViewModel state;

    public View.OnClickListener clickListener;

    public final FrameContainerBinding frame;

    public final CoordinatorLayout coordinator;

    public final AppCompatImageView close;

    public final PFCProgressTrackerView progressTracker;

    public PreflightBottomSheetBinding(DataBindingComponent component, View root, FrameContainerBinding frame, CoordinatorLayout coordinator, AppCompatImageView close, PFCProgressTrackerView progressTracker)
    {
        // Two observed local fields: 0 for the included frame binding and 1 for the tracker
        // StateFlow, as PreflightBottomSheetBindingImpl registers them.
        super(component, root, 2);
        this.frame = frame;
        this.coordinator = coordinator;
        this.close = close;
        this.progressTracker = progressTracker;
    }

    public abstract void setState(PFCContainerViewModel state);

    public abstract void setClickListener(View.OnClickListener listener);

    /** The container's layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static PreflightBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pfc_container, root, attachToRoot);
    }
}
