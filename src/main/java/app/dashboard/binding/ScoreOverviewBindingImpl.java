/*
 * Passes a GridItemConfig state into an included score list layout. The public constructor maps
 * the inflated view, stores and registers the included ScoreListBinding and schedules a full
 * rebind. setState marks bit 1 and requests a rebind, and executeBindings then calls setScoreList
 * on the included binding and runs its pass in the same step. Lifecycle owner, invalidation and
 * pending checks are forwarded to the included binding.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.dashboard.databinding.ScoreListBinding;
import score.overview.GridItemConfig;

public final class ScoreOverviewBindingImpl extends ScoreOverviewBinding
{
    public static final IncludedLayouts INCLUDES;
    /**
     * Bit 1 is set by setState and bit 2 by invalidateAll.
     */
    public long mDirtyFlags;
    public final ScoreListBinding componentScoreOverview;
    
    static {
        final IncludedLayouts iNCLUDES = new IncludedLayouts(2);
        INCLUDES = iNCLUDES;
        // The root, slot 0, holds one include, the score overview layout, which mapBindings places
        // in slot 1.
        iNCLUDES.setIncludes(0, new String[] { "component_score_overview" }, new int[] { 1 }, new int[] { app.events2.ReportLayouts.component_score_overview });
    }
    
    public ScoreOverviewBindingImpl(final View view) {
        this(null, view, mapBindings(null, view, 2, ScoreOverviewBindingImpl.INCLUDES, null));
    }
    
    private ScoreOverviewBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(0, view, dataBindingComponent);
        this.mDirtyFlags = -1L;
        this.componentScoreOverview = (ScoreListBinding)array[1];
        // Registering the included binding ties it to this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.componentScoreOverview);
        ((LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Narrows the -1 above to bit 2, which the 0x3 mask includes, so the first pass pushes the
        // current state even if it is null.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final GridItemConfig state = this.state;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.componentScoreOverview.setScoreList(state);
        }
        executeBindingsOn(this.componentScoreOverview);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.componentScoreOverview.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.componentScoreOverview.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.componentScoreOverview.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (97 != n) {
            return false;
        }
        this.setState((GridItemConfig)o);
        return true;
    }
    
    @Override
    public final void setState(@Nullable final GridItemConfig state) {
        this.state = state;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(97);
        this.requestRebind();
    }
}
