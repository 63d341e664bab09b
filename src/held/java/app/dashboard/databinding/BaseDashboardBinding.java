package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.r_2;

/**
 * Base for the dashboard root binding, which holds no variables.
 */
public abstract class BaseDashboardBinding extends r_2 {
    public static final int sDefaultIndex = 0;

    public BaseDashboardBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
