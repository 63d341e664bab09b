/*
 * Serves as the base for a report detail screen made of an included image-button binding, a view
 * flipper and a recycler view, driven by a nullable ReportDetailViewModel. Subclasses store the
 * model through setReportDetailState. The constructor reserves one observed field slot, which
 * ReportDetailBinding uses for its include as local field 0.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.flow3.ReportDetailViewModel;

public abstract class ReportDetailBaseBinding extends ViewDataBinding {

    public ReportDetailBaseBinding(DataBindingComponent bindingComponent, View root, ImageItemBinding bindingReportDetailProgress,
                                   ViewFlipper containerLoadingState, RecyclerView rvReportDetail) {
        // Reserves one observed local field, at index 0.
        super(bindingComponent, root, 1);
        this.viewImageOneButton = bindingReportDetailProgress;
        this.flipper = containerLoadingState;
        this.recyclerView = rvReportDetail;
    }


    public abstract void setReportDetailState(ReportDetailViewModel viewModel);

    @NonNull
    public final ImageItemBinding viewImageOneButton;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    public ReportDetailViewModel reportDetail;

    public static final int NO_ID = 0;
}
