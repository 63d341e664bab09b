package app.dashboard.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.dashboard.home.DashboardViewModel;

/**
 * Base for the home screen: a flipper, a list and an included image item, bound to a
 * DashboardViewModel.
 */
public abstract class BaseHomeBinding extends r_2 {
    public static final int sDefaultIndex = 0;
    public final ImageItemBinding includedBinding;
    public final ViewFlipper flipper;
    public final RecyclerView recyclerView;
    public DashboardViewModel viewModel;

    public abstract void setViewModel(DashboardViewModel dashboardViewModel);

    public BaseHomeBinding(f_2 f_2Var, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper, RecyclerView recyclerView2) {
        // One observed slot, which is used for the included image item.
        super(1, view, f_2Var);
        this.includedBinding = imageItemBinding;
        this.flipper = viewFlipper;
        this.recyclerView = recyclerView2;
    }
}
