/*
 * Abstract binding for a ConstraintLayout container holding one MaterialButton, with a
 * PhotoMotivationViewModel in viewState that implementations apply through setViewState. It
 * reserves no observed local fields. The constructor takes the root view first and the binding
 * component third.
 */
package app.binding.sytarel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.shared.PhotoMotivationViewModel;

public abstract class SyveRexButtonBinding extends ViewDataBinding {
    public static final int NONE;

    public PhotoMotivationViewModel viewState;

    public final MaterialButton button;

    public final ConstraintLayout container;

    static {
        NONE = 0;
    }

    public SyveRexButtonBinding(View view, ConstraintLayout constraintLayout, androidx.databinding.DataBindingComponent component, MaterialButton materialButton) {
        super(component, view, 0);
        this.button = materialButton;
        this.container = constraintLayout;
    }

    public abstract void setViewState(PhotoMotivationViewModel photoMotivationViewModel);
}
