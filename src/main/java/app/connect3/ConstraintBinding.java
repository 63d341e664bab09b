/*
 * Abstract base that LoadingBinding extends, holding a button, a constraint layout, two text
 * views, a view flipper, two included bindings and a FormFieldState variable.
 * LoadingBinding.setVariable writes uiState, and its executeBindings reads it and updates these
 * views.
 */
package app.connect3;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.InputFieldBinding;
import app.ui.components.FormFieldState;

import com.google.android.material.button.MaterialButton;

public abstract class ConstraintBinding extends ViewDataBinding {
    public final MaterialButton button;
    /**
     * boxedInput holds an ImageItemBinding and imageButton an InputFieldBinding; LoadingBinding
     * relies on these types when it calls setState and setUiState on them.
     */
    public final ImageItemBinding boxedInput;
    public final ConstraintLayout layout;
    public final InputFieldBinding imageButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final ViewFlipper viewFlipper;
    public FormFieldState uiState;


    public ConstraintBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, ImageItemBinding boxedInput,
                             ConstraintLayout constraintLayout, InputFieldBinding imageButton,AppCompatTextView register_title, AppCompatTextView appCompatTextView, ViewFlipper viewFlipper) {
        // Four observable local fields are reserved, and LoadingBinding's onFieldChange handles
        // slots 0 to 3.
        super(dataBindingComponent, view, 4);
        this.button = materialButton;
        this.boxedInput = boxedInput;
        this.layout = constraintLayout;
        this.imageButton = imageButton;
        this.titleView = register_title;
        this.subtitleView = appCompatTextView;
        this.viewFlipper = viewFlipper;
    }


}
