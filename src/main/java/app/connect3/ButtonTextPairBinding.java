/*
 * Abstract binding for a layout with a button and two text views, carrying a ConnectCodeViewModel
 * variable that concrete subclasses assign through setViewModel. The base constructor reserves no
 * observable local fields, so no LiveData or observable is tracked at this level.
 */
package app.connect3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import connectcode.ConnectCodeViewModel;

public abstract class ButtonTextPairBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton button;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public ConnectCodeViewModel viewModel;

    public ButtonTextPairBinding(DataBindingComponent cmp, View view, MaterialButton materialButton, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(cmp, view, 0);
        this.button = materialButton;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
    }

    public abstract void setViewModel(ConnectCodeViewModel viewModel);
}
