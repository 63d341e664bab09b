/*
 * Abstract binding for a layout rooted in a ViewFlipper. It holds the ImageOneButtonState that
 * subclasses apply through setState, and passes zero local fields to ViewDataBinding. The static
 * inflate goes through DataBindingUtil, so the binding it returns is whichever subclass the
 * registered mapper creates for that layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ImageOneButtonState;

public abstract class ViewFlipperBase extends ViewDataBinding {

    public static final int ID = 0;
    public final ViewFlipper flipper;

    /**
     * Written by the subclass's setState, which marks it dirty; assigning it directly requests no
     * rebind.
     */
    public ImageOneButtonState state;

    public ViewFlipperBase(DataBindingComponent bindingComponent, View view, ViewFlipper flipper) {
        super(bindingComponent, view, ID);
        this.flipper = flipper;
    }

    public abstract void setState(ImageOneButtonState state);

    /** Inflates fragment_exam_end through DataBindingUtil, which binds it by the exam end's mapper. */
    public static ViewFlipperBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_exam_end, root, attachToRoot);
    }
}
