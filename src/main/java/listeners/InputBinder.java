package listeners;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.bindings.imagebutton.InputFieldBinding;
import app.ui.components.FormFieldState;

/**
 * The two-way text binding of a boxed text input: when the user edits the field, the text goes
 * back into the view model's text LiveData. Kind 1 is the input's edit text.
 */
public final class InputBinder implements InverseBindingListener {
    public final InputFieldBinding binding;
    public final int kind;

    public InputBinder(InputFieldBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.editText);
        FormFieldState viewModel = binding.viewModel;
        if (viewModel != null) {
            MutableLiveData<String> viewModelText = viewModel.getText();
            if (viewModelText != null) {
                viewModelText.setValue(text);
            }
        }
    }
}
