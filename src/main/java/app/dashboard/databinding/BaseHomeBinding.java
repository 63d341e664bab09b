/*
 * Abstract binding for the home screen driven by a DashboardViewModel: it holds an included
 * image-item binding, a ViewFlipper and a RecyclerView, and leaves setViewModel to
 * HomeBindingImpl.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.dashboard.home.DashboardViewModel;

public abstract class BaseHomeBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public final ImageItemBinding includedBinding;
    public final ViewFlipper flipper;
    public final RecyclerView recyclerView;
    public DashboardViewModel viewModel;

    public abstract void setViewModel(DashboardViewModel dashboardViewModel);

    public BaseHomeBinding(DataBindingComponent f_2Var, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper, RecyclerView recyclerView2) {
        // One local field slot; HomeBindingImpl listens on slot 0 for changes from the included
        // binding.
        super(f_2Var, view, 1);
        this.includedBinding = imageItemBinding;
        this.flipper = viewFlipper;
        this.recyclerView = recyclerView2;
    }
}
