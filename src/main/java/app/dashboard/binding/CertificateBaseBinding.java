/*
 * Declares the binding for a section whose only content is an included actions card. Subclasses
 * keep an ActionViewState in certificate and pass it to certificateComponent. inflate builds
 * whichever concrete binding the data binding library has registered for the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindings.imagebutton.DialogActionsBinding;
import app.modes.ActionViewState;

public abstract class CertificateBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setCertificate(
                ActionViewState certificate);

    public CertificateBaseBinding(DataBindingComponent containerView,
        View rootView,
    DialogActionsBinding imageButton
) {
// Reserves one observable local field slot for subclasses. CertificateBinding's onFieldChange
// handles that slot as number 0.
super(containerView, rootView, 1);

        this.certificateComponent = imageButton;
            }
public final DialogActionsBinding certificateComponent;

/**
 * Stays null until a subclass's setCertificate stores a value.
 */
public ActionViewState certificate;

    /** The sandbox's get-my-certificate section (fragment_sandbox_getmycertificate_section). */
    public static CertificateBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_getmycertificate_section, root, attachToRoot);
    }
}
