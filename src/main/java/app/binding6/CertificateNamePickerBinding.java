/*
 * Abstract binding for the certificate name-picker dialog. It holds the next button, a full-name
 * edit text with its layout, and separate first-name and last-name input layouts, plus fragment
 * and view model variables. Subclasses implement the two abstract setters, while the getters read
 * fullNamePickerFragment and fullNamePickerViewModel directly. One observed field is registered
 * with ViewDataBinding.
 */
package app.binding6;

import android.view.View;

import app.certificate3.CertificateViewModel;
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CertificateNamePickerBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton buttonNext;
    public final TextInputEditText fullNameInput;
    public final TextInputLayout fullNameInputLayout;
    public final TextInputLayout firstNameInput;
    public final TextInputLayout lastNameInput;
    public DialogCertificateNamePickerFragment fullNamePickerFragment;
    public CertificateViewModel fullNamePickerViewModel;

    /**
     * Three TextInputLayout arguments come in a row (full-name layout, first, last); swapping them
     * compiles but crosses the fields. firstNameInput and lastNameInput are layouts, so their text
     * is reached through getEditText().
     */
    public CertificateNamePickerBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final MaterialButton buttonNext, final TextInputEditText fullNameInput, final TextInputLayout fullNameInputLayout, final TextInputLayout firstNameInput, final TextInputLayout lastNameInput) {
        super(f_2, view, 1);
        this.buttonNext = buttonNext;
        this.fullNameInput = fullNameInput;
        this.fullNameInputLayout = fullNameInputLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
    }

    public static final int DEFAULT_INCLUDE_ID;

    public abstract void setNamePickerFragment(DialogCertificateNamePickerFragment namePickerFragment);

    public abstract void setNamePickerViewModel(CertificateViewModel namePickerViewModel);

    /**
     * Returns null until a value has been stored in fullNamePickerFragment.
     */
    public DialogCertificateNamePickerFragment getNamePickerFragment() {
        return fullNamePickerFragment;
    }

    /**
     * Returns null until a value has been stored in fullNamePickerViewModel.
     */
    public CertificateViewModel getNamePickerViewModel() {
        return fullNamePickerViewModel;
    }

    /**
     * Inflates the name-picker dialog layout. When attachToRoot is true, the view is added to
     * root.
     */
    public static CertificateNamePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.dialog_certificate_generation_name_picker, root, attachToRoot);
    }

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
