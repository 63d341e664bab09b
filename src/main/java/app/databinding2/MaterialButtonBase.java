/*
 * Abstract binding for a layout with one MaterialButton. It carries a LoadingErrorViewModel that
 * subclasses set through setViewModel, and passes zero local fields to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import loadingerror.LoadingErrorViewModel;

public abstract class MaterialButtonBase extends ViewDataBinding {

    public static final int ID = 0;
    public final MaterialButton button;
    /**
     * Written by the subclass's setViewModel; assigning it directly requests no rebind.
     */
    public LoadingErrorViewModel viewModel;

    public MaterialButtonBase(DataBindingComponent bindingComponent, View view, MaterialButton button) {
        super(bindingComponent, view, ID);
        this.button = button;
    }

    public abstract void setViewModel(LoadingErrorViewModel viewModel);
}
