/*
 * Binds the home screen: a ViewFlipper root holding a FrameLayout with an included image-item
 * layout, a loading container, a progress bar and a RecyclerView. Setting the DashboardViewModel
 * marks a dirty bit and requests a rebind. executeBindings then passes the model's retry handler
 * into the included binding and runs that binding's own pass. Lifecycle owner, invalidation and
 * pending-binding checks are forwarded to the included binding so that parent and child stay in
 * step.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.dashboard.home.DashboardViewModel;
import app.events2.ViewIds;
import app.ui.components.GenericErrorViewModel;

public final class HomeBindingImpl extends BaseHomeBinding {
    /**
     * Six binding-array slots: 0 the flipper, 1 the FrameLayout, 2 the included binding, and 3 to
     * 5 the id-mapped views.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DashboardViewModel dashboardViewModel = this.viewModel;
        // Bit 2 is a new view model and bit 4 a full invalidation. Bit 1, set by onFieldChange, is
        // not in this mask, so such a pass only re-runs the included binding.
        long viewModelFlags = dirtyFlags & 6;
        // A null model yields a null handler, which is still passed down to the included binding.
        GenericErrorViewModel retryHandler = viewModelFlags != 0 && dashboardViewModel != null ? dashboardViewModel.getRetryHandler() : null;
        if (viewModelFlags != 0) {
            this.includedBinding.setViewModel(retryHandler);
        }
        executeBindingsOn(this.includedBinding);
    }

    static {
        // Layout index 1, the FrameLayout, includes view_image_one_button, and that include's
        // binding lands in slot 2.
        sIncludes.setIncludes(1, new String[]{"view_image_one_button"}, new int[]{2}, new int[]{LayoutIds.view_image_one_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container_loading_state, 3);
        sViewsWithIds.put(ViewIds.progress_bar, 4);
        sViewsWithIds.put(ViewIds.rv_home, 5);
    }
    /** The dashboard mapper's case 23 (fragment_home). */
    public static HomeBindingImpl bind(View view) {
        Object[] bindings = mapBindings(null, view, 6, sIncludes, sViewsWithIds);
        HomeBindingImpl binding = new HomeBindingImpl(null, view, (ImageItemBinding) bindings[2], (ViewFlipper) bindings[0], (RecyclerView) bindings[5]);
        // Starts fully dirty; invalidateAll below narrows the flags to bit 4 and invalidates the
        // included binding too.
        binding.mDirtyFlags = -1L;
        if (binding.includedBinding != null) {
            binding.setContainedBinding(binding.includedBinding);
        }
        // Clears the layout tags that mapBindings used to locate these views.
        binding.flipper.setTag(null);
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }


    public HomeBindingImpl(DataBindingComponent f_2Var, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper, RecyclerView recyclerView) {
        super(f_2Var, view, imageItemBinding, viewFlipper, recyclerView);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        setViewModel((DashboardViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(DashboardViewModel dashboardViewModel) {
        this.viewModel = dashboardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work also counts, so the pair reports pending until both
        // have bound.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0 with field id 0 counts; it sets bit 1, and returning true reports the
        // change as handled.
        if (i != 0) {
            return false;
        }
        ImageItemBinding imageItemBinding = (ImageItemBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
