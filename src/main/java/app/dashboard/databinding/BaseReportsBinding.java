/*
 * Abstract binding for a reports screen. It keeps two click listeners and a GenericErrorViewModel
 * as bound variables, and it holds the included image-item binding, a ViewFlipper and a
 * RecyclerView from the layout. ReportsBindingImpl implements the three setters by marking dirty
 * bits and requesting a rebind.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.ui.components.GenericErrorViewModel;

public abstract class BaseReportsBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public View.OnClickListener mFirstClickListener;
    public View.OnClickListener mSecondClickListener;
    public final ImageItemBinding includedBinding;
    public final ViewFlipper flipper;
    public final RecyclerView recyclerView;
    public GenericErrorViewModel viewModel;

    public abstract void setFirstClickListener(View.OnClickListener onClickListener);

    public abstract void setSecondClickListener(View.OnClickListener onClickListener);

    public abstract void setViewModel(GenericErrorViewModel genericErrorViewModel);

    public BaseReportsBinding(DataBindingComponent f_2Var, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper, RecyclerView recyclerView2) {
        // One local field slot, used by ReportsBindingImpl for the included image-item binding.
        super(f_2Var, view, 1);
        this.includedBinding = imageItemBinding;
        this.flipper = viewFlipper;
        this.recyclerView = recyclerView2;
    }
}
