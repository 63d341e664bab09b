/*
 * Binds the report detail layout by passing the retry action of a ReportDetailViewModel to the
 * included image-button binding. setReportDetailState stores the model, raises bit 2 and requests
 * a rebind. executeBindings takes and clears the bits under the lock, hands the include the retry
 * action (null when there is no model), and then runs the include's own pass. The include shares
 * this binding's lifecycle owner, pending state and invalidation, and bind maps the views, links
 * the include and schedules the first pass.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.events2.ViewIds;
import app.flow3.ReportDetailViewModel;
import app.ui.components.GenericErrorViewModel;
import app.country.LayoutIds;

public final class ReportDetailBinding extends ReportDetailBaseBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits: 1 means the include changed, 2 the model changed, and 4 a full rebind. All access is
     * guarded by this object's lock.
     */
    public long dirtyFlags;

    static {
        // There are six slots: 0 is the root, 1 the frame holding the include, 2 the included
        // binding, and 3 to 5 the views listed in VIEWS_WITH_IDS.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[] {"view_image_one_button"}, new int[] {2},
                new int[] {LayoutIds.view_image_one_button});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.container_loading_state, 3);
        VIEWS_WITH_IDS.put(ViewIds.progress_bar, 4);
        VIEWS_WITH_IDS.put(ViewIds.rvReportDetail, 5);
    }

    public ReportDetailBinding(DataBindingComponent bindingComponent, View root, ImageItemBinding bindingReportDetailProgress,
                               ViewFlipper containerLoadingState, RecyclerView rvReportDetail) {
        super(bindingComponent, root, bindingReportDetailProgress, containerLoadingState, rvReportDetail);
    }

    /** The dashboard mapper's case 25 (which builds it inline), moved here: binds `fragment_report_detail`'s views. */
    public static ReportDetailBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 6, INCLUDES, VIEWS_WITH_IDS);
        // The root at slot 0 is passed as the flipper and slot 5 as the recycler view. Each cast
        // throws if the layout holds a different view class in that slot.
        ReportDetailBinding binding = new ReportDetailBinding(null, view, (ImageItemBinding) bindings[2], (ViewFlipper) bindings[0], (RecyclerView) bindings[5]);
        binding.dirtyFlags = -1L;
        // Links the include so its rebind requests go through this binding.
        if (binding.viewImageOneButton != null) {
            binding.setContainedBinding(binding.viewImageOneButton);
        }
        binding.flipper.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewImageOneButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 101 takes a ReportDetailViewModel, and any other id returns false.
        if (101 == variableId) {
            setReportDetailState((ReportDetailViewModel)variable);
        }
        else {
            result = false;
        }
        return result;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportDetailViewModel viewModel = reportDetail;
        GenericErrorViewModel viewModelWithRetryAction = null;
        // Mask 6 covers the model bit and the full-rebind bit. For example, after
        // setReportDetailState(m) the bits are 2, so the include gets m.retryAction; after
        // invalidateAll with no model, the bits are 4 and the include gets null.
        boolean validViewModel = (dirtyFlags & 6) != 0 && viewModel != null;
        if (validViewModel) {
            viewModelWithRetryAction = viewModel.retryAction;
        }
        if ((dirtyFlags & 6) != 0) {
            viewImageOneButton.setViewModel(viewModelWithRetryAction);
        }
        // Runs after the new value is set on the include, so the include applies it in this same
        // pass.
        executeBindingsOn(viewImageOneButton);
    }

    @Override
    public final void setReportDetailState(ReportDetailViewModel viewModel) {
        reportDetail = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // The binding is pending if it has bits of its own set or if the include still has work.
        return viewImageOneButton.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidates the include too, so both bindings redo every expression on the next pass.
        viewImageOneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeViewImageOneButton((ImageItemBinding) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewImageOneButton(ImageItemBinding viewImageOneButton, int fieldId) {
        // NO_ID is 0, so a change to the whole include raises bit 1. Other field ids are ignored
        // and return false.
        if (fieldId == ((ReportDetailBaseBinding)this).NO_ID) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
