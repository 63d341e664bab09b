/*
 * Binds the all-reports screen: a ViewFlipper root with an included placeholder layout, plus a
 * FrameLayout holding an included image-item layout, a loading container, a progress bar and a
 * RecyclerView. The two click listeners go to the placeholder binding and the
 * GenericErrorViewModel goes to the image-item binding. Each sits behind its own dirty bit, so
 * executeBindings forwards only what changed. Both included bindings share this binding's
 * lifecycle owner, invalidation and pending checks, and each pass runs the placeholder binding
 * before the image-item one.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.events2.ReportLayouts;
import app.events2.ViewIds;
import app.ui.components.GenericErrorViewModel;
import dashboard.AllReportsDashboardViewModel;

public final class ReportsBindingImpl extends BaseReportsBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with bit 32.
     */
    public long mDirtyFlags = -1;
    public final ButtonClickBaseBinding placeholderBinding;

    static {
        // Layout index 0, the flipper, includes the placeholder into slot 2; index 1, the
        // FrameLayout, includes view_image_one_button into slot 3.
        sIncludes.setIncludes(0, new String[]{"view_allreports_placeholder"}, new int[]{2}, new int[]{ReportLayouts.view_allreports_placeholder});
        sIncludes.setIncludes(1, new String[]{"view_image_one_button"}, new int[]{3}, new int[]{LayoutIds.view_image_one_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container_loading, 4);
        sViewsWithIds.put(ViewIds.progress_bar, 5);
        sViewsWithIds.put(ViewIds.rv_reports, 6);
    }

    public ReportsBindingImpl(View view) {
        this(view, mapBindings(null, view, 7, sIncludes, sViewsWithIds));
    }

    private ReportsBindingImpl(View view, Object[] objArr) {
        // Slots: 0 flipper, 1 FrameLayout, 2 placeholder binding, 3 image-item binding, 4 loading
        // container, 5 progress bar, 6 RecyclerView.
        super(null, view, (ImageItemBinding) objArr[3], (ViewFlipper) objArr[0], (RecyclerView) objArr[6]);
        FrameLayout loadingContainer = (FrameLayout) objArr[4];
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) objArr[5];
        ImageItemBinding binding = this.includedBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.flipper.setTag(null);
        this.placeholderBinding = (ButtonClickBaseBinding) objArr[2];
        ButtonClickBaseBinding binding2 = this.placeholderBinding;
        if (binding2 != null) {
            setContainedBinding(binding2);
        }
        ((FrameLayout) objArr[1]).setTag(null);
        setRootTag(view);
        // Runs after both included bindings are assigned, because invalidateAll invalidates each
        // of them.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.placeholderBinding.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Ids: 66 is the second listener, 34 the view model and 55 the first listener; 101 returns
        // true without its value being stored, and any other id returns false.
        if (66 == i) {
            setSecondClickListener((View.OnClickListener) obj);
            return true;
        } else if (34 == i) {
            setViewModel((GenericErrorViewModel) obj);
            return true;
        } else if (101 == i) {
            AllReportsDashboardViewModel allReportsDashboardViewModel = (AllReportsDashboardViewModel) obj;
            return true;
        } else if (55 != i) {
            return false;
        } else {
            setFirstClickListener((View.OnClickListener) obj);
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mSecondClickListener;
        GenericErrorViewModel genericErrorViewModel = this.viewModel;
        View.OnClickListener onClickListener2 = this.mFirstClickListener;
        // Bit 32 (invalidateAll) is in every mask, together with 2 for the second listener, 16 for
        // the first and 4 for the view model. Example: after setFirstClickListener the flags are
        // 16, so only 16 & 48 is nonzero and only setClickListener runs.
        long j2 = j & 34;
        long j3 = j & 48;
        if ((j & 36) != 0) {
            this.includedBinding.setViewModel(genericErrorViewModel);
        }
        if (j3 != 0) {
            this.placeholderBinding.setClickListener(onClickListener2);
        }
        if (j2 != 0) {
            this.placeholderBinding.setSecondaryClickListener(onClickListener);
        }
        // Both children are executed on every pass, even when none of their inputs changed here,
        // so their own dirty state is still flushed.
        executeBindingsOn(this.placeholderBinding);
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final void setViewModel(GenericErrorViewModel genericErrorViewModel) {
        this.viewModel = genericErrorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies with id 34, the same id that setVariable maps to the view model.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void setFirstClickListener(View.OnClickListener onClickListener) {
        this.mFirstClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setSecondClickListener(View.OnClickListener onClickListener) {
        this.mSecondClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.placeholderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any narrower bits already set; bit 32 alone
            // reaches every branch in executeBindings.
            this.mDirtyFlags = 32;
        }
        this.placeholderBinding.invalidateAll();
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0 with field id 0 sets bit 1. Bit 1 is in none of the executeBindings
        // masks, so it only causes the children's passes to run.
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
