/*
 * Dashboard binding with no bound variables or observed fields; its single dirty bit only records
 * whether a requested rebind has run yet.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.valviren.R;

public final class DashboardBindingImpl extends BaseDashboardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps the nav host and bottom navigation view ids to binding-array indices 1 and 2.
        sViewsWithIds.put(R.id.dashboard_nav_host_fragment, 1);
        sViewsWithIds.put(R.id.bottom_nav_view, 2);
    }

    public DashboardBindingImpl(int i, View view, Object obj) {
        super(i, view, obj);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After invalidateAll, hasPendingBindings stays true until the next executeBindings
            // clears this bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No local fields are observed, so no change is ever reported.
        return false;
    }
}
