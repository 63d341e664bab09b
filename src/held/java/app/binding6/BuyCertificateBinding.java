/*
 * Abstract data-binding holder for the buy-certificate layout. It keeps final references to the
 * buy button, the root ConstraintLayout and the description text view, plus a mutable viewState
 * that subclasses set through setViewState. The constructor passes zero observed fields to
 * ViewDataBinding.
 */
package app.binding6;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import certificatestore.CertificateBuyState;

public abstract class BuyCertificateBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton buttonBuy;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView textBuyDescription;

    /**
     * BuyCertificateBindingImpl reads this when a click happens, so it may still be null if
     * setViewState has not run.
     */
    public CertificateBuyState viewState;

    /**
     * Argument order is view, root layout, binding component, button, text. The implementation
     * passes null for the component.
     */
    public BuyCertificateBinding(View view, ConstraintLayout rootLayout, androidx.databinding.DataBindingComponent bindingComponent, MaterialButton buttonBuy,
                                           MaterialTextView textBuyDescription) {
        super(bindingComponent, view, 0);
        this.buttonBuy = buttonBuy;
        this.rootLayout = rootLayout;
        this.textBuyDescription = textBuyDescription;
    }

    public static final int DEFAULT_INCLUDE_ID;

    public abstract void setViewState(CertificateBuyState state);


    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
