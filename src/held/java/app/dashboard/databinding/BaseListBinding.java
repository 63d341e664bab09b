package app.dashboard.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.imagebutton.ImageItemBinding;
import app.dashboard.offers.CurrencyRateFlow;

/**
 * Base for a list screen with a flipper, a RecyclerView and an included image item, bound to a
 * CurrencyRateFlow.
 */
public abstract class BaseListBinding extends r_2 {
    public static final int sDefaultIndex = 0;
    public final ImageItemBinding includedBinding;
    public final ViewFlipper flipper;
    public final RecyclerView recyclerView;
    public CurrencyRateFlow viewModel;

    public abstract void setViewModel(CurrencyRateFlow currencyRateFlow);

    public BaseListBinding(f_2 f_2Var, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper, RecyclerView recyclerView2) {
        // One observed slot, which is used for the included image item.
        super(1, view, f_2Var);
        this.includedBinding = imageItemBinding;
        this.flipper = viewFlipper;
        this.recyclerView = recyclerView2;
    }
}
