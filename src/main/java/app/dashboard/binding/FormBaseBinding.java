/*
 * Declares the views of a form with one text field, two drop-down fields and a button, plus the
 * CreateScoredViewModel a subclass keeps. PageFormBinding extends it and supplies the views from
 * the array built by mapBindings.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import developeroptions.CreateScoredViewModel;

public abstract class FormBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FormBaseBinding(DataBindingComponent uiContainer, View rootView,
    MaterialButton formComponent,

    AppCompatEditText textField,

    AutoCompleteTextView dropdownOne,

    AutoCompleteTextView dropdownTwo
) {
// Four observable local field slots, one per LiveData the subclass watches; PageFormBinding's
// onFieldChange numbers them 0 to 3.
super(uiContainer, rootView, 4);

        this.button = formComponent;
        this.textField = textField;
        this.dropdownOne = dropdownOne;
        this.dropdownTwo = dropdownTwo;
            }

public final MaterialButton button;
public final AppCompatEditText textField;

public final AutoCompleteTextView dropdownOne;

public final AutoCompleteTextView dropdownTwo;

public CreateScoredViewModel viewModel;


        public abstract void setViewModel(
                CreateScoredViewModel viewModel);

}
