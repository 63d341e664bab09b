/*
 * Abstract binding for the certificate preview dialog, with a start button, a later button and no
 * bound variables. Its inflate goes through DataBindingUtil with a null binding component, then
 * sets the root tag before returning.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valviren.R;

import com.google.android.material.button.MaterialButton;

public abstract class CertificateStartBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton btnLater;
    public final MaterialButton btnStart;

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * btnStart comes before btnLater. Both are MaterialButton, so a swapped call still compiles.
     */
    public CertificateStartBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final MaterialButton btnStart, final MaterialButton btnLater) {
        super(f_2, view, 0);
        this.btnStart = btnStart;
        this.btnLater = btnLater;
    }

    static {
        DEFAULT_INCLUDE_ID = 0;
    }

    public static CertificateStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The last argument, null, means no DataBindingComponent is supplied.
        CertificateStartBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_certificate_preview, root, attachToRoot, null);
        // The root's tag names this binding, as the store module's mapper sets it.
        binding.setRootTag(binding.getRoot());
        return binding;
    }
}
