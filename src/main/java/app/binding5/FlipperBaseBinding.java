package app.binding5;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.imagebutton.ImageItemBinding;
import app.preflight2.TalveNexIntroViewModel;
import app.ui.components.GenericErrorViewModel;

/**
 * Base for a ViewFlipper screen whose included one-button layout shows a GenericErrorViewModel.
 */
public abstract class FlipperBaseBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final ImageItemBinding imageOneButton;
    public final ViewFlipper cardFlipper;
    public GenericErrorViewModel mState;

    public FlipperBaseBinding(DataBindingComponent bindingComponent, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper) {
        // Reserves 1 observable-field slot; the subclass uses slot 0 to watch the included button
        // binding.
        super(bindingComponent, view, 1);
        this.imageOneButton = imageItemBinding;
        this.cardFlipper = viewFlipper;
    }

    public abstract void setFlipperState(GenericErrorViewModel genericErrorViewModel);

    // The layout's two variables as the generated base class gives them: the flipper state (held in mState) and the
    // screen's view model, which the layout's expressions do not read.
    public TalveNexIntroViewModel mIntroState;

    public GenericErrorViewModel getFlipperState() {
        return mState;
    }

    public TalveNexIntroViewModel getState() {
        return mIntroState;
    }

    public abstract void setState(TalveNexIntroViewModel state);
}
