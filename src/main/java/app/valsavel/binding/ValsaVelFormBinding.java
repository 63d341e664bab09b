/*
 * Holds the recycler view and action button of a form layout, plus fragment and view model slots
 * for which concrete subclasses must provide setters.
 */
package app.valsavel.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.leadform.LeadFormViewModel;

import com.valviren.features.lorbenor.forms.ValsaVelFormFragment;
import com.google.android.material.button.MaterialButton;

public abstract class ValsaVelFormBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    /**
     * Left null by the constructor; both this and viewModel start unset.
     */
    public ValsaVelFormFragment fragment;

    public final RecyclerView recyclerView;

    public LeadFormViewModel viewModel;

    public ValsaVelFormBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, MaterialButton actionButton) {
        // Two observable local fields are tracked by ViewDataBinding for this layout.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public abstract void setFragment(ValsaVelFormFragment valsaVelFormFragment);

    public abstract void setViewModel(LeadFormViewModel leadFormViewModel);
}
