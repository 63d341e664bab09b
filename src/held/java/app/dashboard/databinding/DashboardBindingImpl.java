package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.events2.ViewIds;

/**
 * Dashboard layout with id-only views (the nav host and the bottom nav). It binds no data, so each
 * rebind only clears the flags.
 */
public final class DashboardBindingImpl extends BaseDashboardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.dashboard_nav_host_fragment, 1);
        sViewsWithIds.put(ViewIds.bottom_nav_view, 2);
    }

    public DashboardBindingImpl(int i, View view, Object obj) {
        super(i, view, obj);
    }

    @Override
    public final boolean a0(int i, Object obj) {
        return true;
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        G();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
