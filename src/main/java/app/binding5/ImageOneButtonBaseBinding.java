/*
 * Base for a frame that holds one image-and-button layout. It keeps the ImageOneButtonState that a
 * subclass's setState stores, and it inflates dialog_show_face_not_clear_fragment through
 * DataBindingUtil.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ImageOneButtonState;
import com.valviren.R;

public abstract class ImageOneButtonBaseBinding extends ViewDataBinding {

    public static final int sIncludesIndex = 0;
    public final FrameLayout frameContainer;
    public ImageOneButtonState mState;

    public ImageOneButtonBaseBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.frameContainer = frameLayout;
    }

    public abstract void setState(ImageOneButtonState imageOneButtonState);

    /** The camera check's face-not-clear dialog, bound by the mapper that maps it (the generated base class's inflate). */
    public static ImageOneButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so the binding for that layout must extend it.
        // With attachToRoot false, the view is returned without being added to root.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_show_face_not_clear_fragment, root, attachToRoot);
    }
}
