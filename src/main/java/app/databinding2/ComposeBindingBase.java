/*
 * Abstract data binding for a layout holding a ComposeView timer and a RetrievalTimerViewModel
 * variable. The static inflate builds the concrete TimerBindingImpl, which implements setViewModel
 * and all of the dirty-flag logic.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.garnolor.RetrievalTimerViewModel;

public abstract class ComposeBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public RetrievalTimerViewModel mViewModel;

    public final ComposeView timerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ComposeBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        // The 1 reserves a single observable slot, which TimerBindingImpl uses for its one
        // LiveData registration.
        super(bindingComponent, root, 1);
        this.timerView = composeView;
    }

    /** The template's static inflate (the language test's mapper, which maps its layout here, is held). */
    public static ComposeBindingBase inflate(LayoutInflater inflater) {
        return new TimerBindingImpl(inflater.inflate(com.valviren.R.layout.fragment_template_longtext, null, false));
    }

    public RetrievalTimerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(RetrievalTimerViewModel viewModel);

}
