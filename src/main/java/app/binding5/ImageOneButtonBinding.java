/*
 * Declares the binding for the camera permission more-info dialog: a FrameLayout root with a
 * title, subtitle, icon and one action button, driven by an ImageOneButtonState. inflate builds
 * the tree through DataBindingUtil and returns the binding registered for that layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.components.ImageOneButtonState;
import com.valviren.R;

public abstract class ImageOneButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public ImageOneButtonState state;

    public final FrameLayout container;

    public final AppCompatTextView title;

    public final AppCompatImageView icon;

    public final MaterialButton action;

    public final AppCompatTextView subtitleText;

    public ImageOneButtonBinding(DataBindingComponent component, View root, FrameLayout container, AppCompatTextView title, AppCompatImageView icon, MaterialButton action, AppCompatTextView subtitleText)
    {
        // One observed local field, id 0, which ImageOneButtonBindingImpl registers for the
        // state's UI-enabled LiveData.
        super(component, root, 1);
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.action = action;
        this.subtitleText = subtitleText;
    }

    public abstract void setState(ImageOneButtonState state);

    /** The camera permission step's more-info dialog, bound by the mapper that maps it (the generated base class's inflate). */
    public static ImageOneButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_camera_security_explanation_more_info_fragment, root, attachToRoot);
    }
}
