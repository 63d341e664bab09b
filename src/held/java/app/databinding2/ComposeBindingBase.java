package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.garnolor.RetrievalTimerViewModel;

/**
 * Base for layouts with one ComposeView and a RetrievalTimerViewModel, using one observable slot.
 */
public abstract class ComposeBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public RetrievalTimerViewModel mViewModel;

    public final ComposeView composeView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ComposeBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 1);
        this.composeView = composeView;
    }

    public abstract void setViewModel(RetrievalTimerViewModel viewModel);

}
