/*
 * Declares the abstract binding for the motivation screen, keeping six option buttons and the
 * coordinator root as final fields and holding the fragment and viewState variables.
 * ProfilingMotivationBindingImpl implements the two setters by setting dirty bits and requesting a
 * rebind. The constructor passes zero observable slots to ViewDataBinding, so no LiveData is
 * tracked at this level.
 */
package app.binding.profiling;

import app.data.ErrorCodeException;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.profiling.motivation.ProfilingMotivationFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the motivation screen: six option buttons inside a coordinator root, plus the
 * fragment and viewState variables.
 */
public abstract class ProfilingMotivationBinding extends ViewDataBinding {
    public final MaterialButton optionOneButton;
    public final MaterialButton optionTwoButton;
    public final MaterialButton optionThreeButton;
    public final MaterialButton optionFourButton;
    public final MaterialButton optionFiveButton;
    public final MaterialButton optionSixButton;
    public final CoordinatorLayout rootLayout;
    /**
     * Both variables stay null until a setter runs; the implementation treats a null fragment as
     * clearing the option click listeners and a null viewState as skipping the panel expansion.
     */
    public ErrorCodeException viewState;
    public ProfilingMotivationFragment fragment;
    public static final int NO_ID = 0;

    /**
     * The coordinator argument is stored in rootLayout, and the buttons are stored in argument
     * order, so a caller must pass them as one through six.
     */
    public ProfilingMotivationBinding(DataBindingComponent _bindingComponent,
                                      View _root,
                                      MaterialButton optionOneButton,
                                      MaterialButton optionTwoButton,
                                      MaterialButton optionThreeButton,
                                      MaterialButton optionFourButton,
                                      MaterialButton optionFiveButton,
                                      MaterialButton optionSixButton,
                                      CoordinatorLayout _coordinator) {
        // Zero observable slots; state changes here come only from the setters.
        super(_bindingComponent, _root, 0);
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.optionFourButton = optionFourButton;
        this.optionFiveButton = optionFiveButton;
        this.optionSixButton = optionSixButton;
        this.rootLayout = _coordinator;
    }

    public abstract void setFragment(@Nullable ProfilingMotivationFragment fragment);

    public abstract void setViewState(@Nullable ErrorCodeException errorCodeException);
}
