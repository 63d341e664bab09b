package app.dashboard.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.ui.components.GenericErrorViewModel;

/**
 * Base for a reports screen that has a flipper, a list, an included error item and two click
 * listeners.
 */
public abstract class BaseReportsBinding extends r_2 {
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

    public BaseReportsBinding(f_2 f_2Var, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper, RecyclerView recyclerView2) {
        // One observed slot, which is used for the included image item.
        super(1, view, f_2Var);
        this.includedBinding = imageItemBinding;
        this.flipper = viewFlipper;
        this.recyclerView = recyclerView2;
    }
}
