/*
 * Declares the fields of a password form laid out in a ViewFlipper: a button, a text field and the
 * flipper, plus the DeveloperOptionsPasswordViewModel that a subclass stores through setViewModel.
 * The constructor only records the views it is handed and reserves one observable local field for
 * the subclass.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import developeroptions.DeveloperOptionsPasswordViewModel;

public abstract class FlipperBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FlipperBaseBinding(DataBindingComponent uiContainer, View rootView,
    MaterialButton formComponent,

    AppCompatEditText textField,

    ViewFlipper flipper
) {
super(uiContainer, rootView, 1);

        this.button = formComponent;
        this.textField = textField;
        this.flipper = flipper;
            }

public final MaterialButton button;
public final AppCompatEditText textField;

public final ViewFlipper flipper;

/**
 * Stays null until a subclass's setViewModel stores a value.
 */
public DeveloperOptionsPasswordViewModel viewModel;


        public abstract void setViewModel(
                DeveloperOptionsPasswordViewModel viewModel);

}
