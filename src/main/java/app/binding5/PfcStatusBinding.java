/*
 * Declares the binding for the volume check layout: a ConstraintLayout with an image, a button and
 * two MaterialTextViews for status and detail, driven by a VolumeViewModel. inflate builds the
 * tree through DataBindingUtil and returns the binding registered for that layout.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import volumecheck.VolumeViewModel;

import com.valviren.R;

public abstract class PfcStatusBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public VolumeViewModel state;

    public final MaterialTextView status;

    public final MaterialButton button;

    public final ConstraintLayout layout;

    public final MaterialTextView detail;

    public final AppCompatImageView image;

    public PfcStatusBinding(View root, AppCompatImageView image, ConstraintLayout layout, DataBindingComponent component, MaterialButton button, MaterialTextView status, MaterialTextView detail)
    {
        // The constructor takes root first and the component fourth, unlike most bindings here, so
        // callers must follow this parameter order.
        super(component, root, 0);
        this.status = status;
        this.button = button;
        this.layout = layout;
        this.detail = detail;
        this.image = image;
    }

    public abstract void setState(VolumeViewModel state);

    /** The volume check's layout, bound by the mapper that maps it (the generated base class's inflate). */
    public static PfcStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_volume, root, attachToRoot);
    }
}
