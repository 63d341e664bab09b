package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the dashboard root binding, which holds no variables.
 */
public abstract class BaseDashboardBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;

    public BaseDashboardBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
