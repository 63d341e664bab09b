/*
 * Base for a frame that holds the two-button layout. It keeps the DialogContent that a subclass's
 * setState stores, and it inflates dialog_volume_test_required_fragment through DataBindingUtil.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.components.DialogContent;
import com.valviren.R;

public abstract class ImageTwoButtonBaseBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final FrameLayout frameContainer;
    public DialogContent mState;

    public ImageTwoButtonBaseBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.frameContainer = frameLayout;
    }

    public abstract void setState(DialogContent dialogContent);

    /** The volume check's volume-test-required dialog, bound by the mapper that maps it (the generated base class's inflate). */
    public static ImageTwoButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so that layout's binding must extend it. With
        // attachToRoot false, the view is returned without being added to root.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_volume_test_required_fragment, root, attachToRoot);
    }
}
