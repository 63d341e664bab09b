package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

    public static final O1.b_2 INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        INCLUDES = new O1.b_2(6);
        INCLUDES.J(1, new String[] {"view_image_one_button"}, new int[] {2},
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

    @Override
    public final void Y(LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        viewImageOneButton.Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean result = true;
        if (101 == variableId) {
            setReportDetailState((ReportDetailViewModel)variable);
        }
        else {
            result = false;
        }
        return result;
    }


    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportDetailViewModel viewModel = reportDetail;
        GenericErrorViewModel viewModelWithRetryAction = null;
        // Mask 6 covers bit 2 (state set) and bit 4 (full rebind); bit 1 alone skips re-reading
        // the retry action.
        boolean validViewModel = (dirtyFlags & 6) != 0 && viewModel != null;
        if (validViewModel) {
            viewModelWithRetryAction = viewModel.retryAction;
        }
        if ((dirtyFlags & 6) != 0) {
            // A null state passes null on, clearing the included button's model.
            viewImageOneButton.setViewModel(viewModelWithRetryAction);
        }
        // Always executed so changes flagged inside the included binding are applied.
        viewImageOneButton.d();
    }

    @Override
    public final void setReportDetailState(ReportDetailViewModel viewModel) {
        reportDetail = viewModel;
        synchronized (this) {
            // Bit 2 records a new state; b(101) then reports the variable change.
            dirtyFlags |= 2;
        }
        b(101);
        G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Pending work in the included button counts as pending here.
        return viewImageOneButton.i();
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Plain assignment resets all partial bits to the full-rebind bit 4.
            dirtyFlags = 4;
        }
        viewImageOneButton.k();
        G();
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
        // NO_ID is 0, the whole-object change id, recorded as bit 1.
        if (fieldId == ((ReportDetailBaseBinding)this).NO_ID) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
