/*
 * Declares the abstract binding for the developer options dialog. The constructor stores seventeen
 * view references, and the eleven public variables (view models and click listeners) are assigned
 * through the eleven abstract setters, which the implementation supplies. The implementation also
 * decides whether a setter stores its value, marks it dirty and asks for a rebind. Nothing in this
 * class rebinds or reads the variables.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import developeroptions.DeveloperOptionsSharedViewModel;
import developeroptions.DeveloperOptionsViewModel2;

/**
 * Base binding of dialog_developer_options (its implementation is ItemEditBinding): the views and
 * variables that the implementation binds. Written from it and from the dialog's calls; no file
 * held it.
 */
public abstract class DeveloperOptionsDialogBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once in the constructor, so a caller reaches the dialog's
     * widgets through these references, not by looking them up.
     */
    public final MaterialButton saveButton;
    public final MaterialButton dateButton;
    public final MaterialButton timeButton;
    public final MaterialButton deleteButton;
    public final MaterialButton optionButton;
    public final MaterialButton confirmButton;
    public final MaterialButton backButton;
    public final CheckBox dayCheckBox;
    public final CheckBox dateCheckBox;
    public final MaterialCheckBox startCheckBox;
    public final MaterialCheckBox endCheckBox;
    public final AppCompatEditText noteInput;
    public final TextInputLayout selectionLayout;
    public final AutoCompleteTextView optionInput;
    public final AutoCompleteTextView detailInput;
    public final AutoCompleteTextView selectionInput;
    /**
     * The variables below start null. A binding that reads them before the matching setter runs
     * sees no model or listener.
     */
    public final MaterialTextView amountText;

    /** assessmentTypeViewModel */
    public DeveloperOptionsViewModel2 optionModel;
    /** backendUrlViewModel */
    public DeveloperOptionsViewModel2 detailModel;
    /** countryViewModel */
    public DeveloperOptionsViewModel2 editModel;
    /** displayScoringViewModel */
    public DeveloperOptionsSharedViewModel pageModel;
    /** onCreateScoreClicked */
    public View.OnClickListener dateClick;
    /** onCreateScoredSittingClicked */
    public View.OnClickListener timeClick;
    /** onDismissClicked */
    public View.OnClickListener saveClick;
    /** onSandboxBtnClicked */
    public View.OnClickListener categoryClick;
    /** spokenChangedViewModel */
    public DeveloperOptionsViewModel2 categoryModel;
    /** userIdViewModel */
    public DeveloperOptionsViewModel2 amountModel;
    /** writingChangedViewModel */
    public DeveloperOptionsViewModel2 noteModel;

    public DeveloperOptionsDialogBinding(DataBindingComponent component, View root,
            MaterialButton saveButton, MaterialButton dateButton, MaterialButton timeButton,
            MaterialButton deleteButton, MaterialButton optionButton, MaterialButton confirmButton,
            MaterialButton backButton, CheckBox dayCheckBox, CheckBox dateCheckBox,
            MaterialCheckBox startCheckBox, MaterialCheckBox endCheckBox, AppCompatEditText noteInput,
            TextInputLayout selectionLayout, AutoCompleteTextView optionInput,
            AutoCompleteTextView detailInput, AutoCompleteTextView selectionInput,
            MaterialTextView amountText) {
        // The third argument tells ViewDataBinding how many observable fields the implementation
        // may register; ten slots are reserved here. Any implementation that observes more fields
        // must be built with a larger count.
        super(component, root, 10);
        this.saveButton = saveButton;
        this.dateButton = dateButton;
        this.timeButton = timeButton;
        this.deleteButton = deleteButton;
        this.optionButton = optionButton;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.dayCheckBox = dayCheckBox;
        this.dateCheckBox = dateCheckBox;
        this.startCheckBox = startCheckBox;
        this.endCheckBox = endCheckBox;
        this.noteInput = noteInput;
        this.selectionLayout = selectionLayout;
        this.optionInput = optionInput;
        this.detailInput = detailInput;
        this.selectionInput = selectionInput;
        this.amountText = amountText;
    }

    /**
     * Each setter is abstract, so what an assignment triggers (stored variable, dirty bit, rebind)
     * lives only in the implementation. Callers should set models and listeners through these, not
     * by writing the public fields.
     */
    public abstract void setOptionModel(DeveloperOptionsViewModel2 model);

    public abstract void setDetailModel(DeveloperOptionsViewModel2 model);

    public abstract void setEditModel(DeveloperOptionsViewModel2 model);

    public abstract void setPageModel(DeveloperOptionsSharedViewModel model);

    public abstract void setDateListener(View.OnClickListener listener);

    public abstract void setTimeListener(View.OnClickListener listener);

    public abstract void setSaveListener(View.OnClickListener listener);

    public abstract void setDeleteListener(View.OnClickListener listener);

    public abstract void setCategoryModel(DeveloperOptionsViewModel2 model);

    public abstract void setAmountModel(DeveloperOptionsViewModel2 model);

    public abstract void setNoteModel(DeveloperOptionsViewModel2 model);
}
