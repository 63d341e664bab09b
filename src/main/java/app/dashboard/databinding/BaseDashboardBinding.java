/*
 * Abstract base for the dashboard screen binding; its static inflate builds and prepares a
 * DashboardBindingImpl over the inflated fragment_dashboard layout.
 */
package app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.valviren.R;

public abstract class BaseDashboardBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;

    public BaseDashboardBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }

    /**
     * Inflates fragment_dashboard and binds it as the dashboard mapper's case 22 does.
     */
    public static BaseDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_dashboard, root, attachToParent);
        // When attached, inflate returns the parent, so the new layout is taken as the parent's
        // last child.
        if (attachToParent) {
            view = root.getChildAt(root.getChildCount() - 1);
        }
        DashboardBindingImpl binding = new DashboardBindingImpl(0, view, null);
        // Starts fully dirty; invalidateAll then replaces this with its own flag and schedules the
        // first bind.
        binding.mDirtyFlags = -1L;
        view.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
