/*
 * Declares an abstract data binding for an input screen, keeping seven option buttons, a
 * coordinator root, two divider views and a text input field as final fields set once by the
 * constructor. It also holds the viewState and fragment variables, which a concrete binding
 * changes through the two abstract setters. The constructor passes one observable slot to
 * ViewDataBinding, so a concrete binding can observe one observable or LiveData through slot 0.
 */
package app.binding.profiling;

import app.data.ErrorCodeException;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.profiling.motivation.ProfilingMotivationFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Input variant: seven option buttons, dividers and a text field, with one observable slot.
 */
public abstract class ProfilingInputBinding extends ViewDataBinding {
    public final MaterialButton optionOneButton;
    public final MaterialButton optionTwoButton;
    public final MaterialButton optionThreeButton;
    public final MaterialButton optionFourButton;
    public final MaterialButton optionFiveButton;
    public final MaterialButton optionSixButton;
    public final MaterialButton optionSevenButton;
    public final CoordinatorLayout rootLayout;
    public final View topDivider;
    public final View bottomDivider;
    public final TextInputEditText inputField;
    /**
     * The constructor never assigns viewState or fragment, so both stay null until an
     * implementation of the abstract setters stores a value.
     */
    public ErrorCodeException viewState;
    public ProfilingMotivationFragment fragment;
    public static final int NO_ID = 0;

    /**
     * Each view argument is stored exactly as given, with no null check or cast, so the caller
     * alone decides which inflated view ends up in which field.
     */
    public ProfilingInputBinding(@Nullable DataBindingComponent _bindingComponent,
                                 @NonNull View _root,
                                 MaterialButton optionOneButton,
                                 MaterialButton optionTwoButton,
                                 MaterialButton optionThreeButton,
                                 MaterialButton optionFourButton,
                                 MaterialButton optionFiveButton,
                                 MaterialButton optionSixButton,
                                 MaterialButton optionSevenButton,
                                 CoordinatorLayout rootLayout,
                                 View topDivider,
                                 View bottomDivider,
                                 TextInputEditText inputField) {
        // One observable slot, presumably for the text LiveData that the inverse binding writes
        // back to.
        super(_bindingComponent, _root, 1);
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.optionFourButton = optionFourButton;
        this.optionFiveButton = optionFiveButton;
        this.optionSixButton = optionSixButton;
        this.optionSevenButton = optionSevenButton;
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.inputField = inputField;
    }

    /**
     * Both setters take a nullable argument, so an implementation has to accept null for either
     * variable.
     */
    public abstract void setFragment(@Nullable ProfilingMotivationFragment fragment);

    public abstract void setViewState(@Nullable ErrorCodeException errorCodeException);
}
