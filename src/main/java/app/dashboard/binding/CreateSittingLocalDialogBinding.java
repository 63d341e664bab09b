package app.dashboard.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import developeroptions.CreateSittingLocalViewModel;

/**
 * Base for the create-score form bound to a CreateSittingLocalViewModel, holding a button, a text field and three
 * dropdowns, as the dialog and ProfileFormBinding name them. Written from them; no file held it.
 */
public abstract class CreateSittingLocalDialogBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final AppCompatEditText textField;
    public final AutoCompleteTextView dropdownOne;
    public final AutoCompleteTextView dropdownTwo;
    public final AutoCompleteTextView dropdownThree;

    public CreateSittingLocalViewModel viewModel;

    public CreateSittingLocalDialogBinding(DataBindingComponent bindingComponent, View root, MaterialButton button,
            AppCompatEditText textField, AutoCompleteTextView dropdownOne, AutoCompleteTextView dropdownTwo,
            AutoCompleteTextView dropdownThree) {
        // Four LiveData registrations: the four text inputs.
        super(bindingComponent, root, 4);
        this.button = button;
        this.textField = textField;
        this.dropdownOne = dropdownOne;
        this.dropdownTwo = dropdownTwo;
        this.dropdownThree = dropdownThree;
    }

    public abstract void setViewModel(CreateSittingLocalViewModel viewModel);
}
