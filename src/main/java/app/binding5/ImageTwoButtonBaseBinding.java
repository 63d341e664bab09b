package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;

/**
 * Base for a frame holding a two-button layout driven by DialogContent in mState.
 */
public abstract class ImageTwoButtonBaseBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final FrameLayout frameContainer;
    public DialogContent mState;

    public ImageTwoButtonBaseBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout) {
        // Passes 0 observable fields to the base class.
        super(bindingComponent, view, 0);
        this.frameContainer = frameLayout;
    }

    public abstract void setState(DialogContent dialogContent);
}
