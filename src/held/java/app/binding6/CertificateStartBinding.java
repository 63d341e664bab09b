package app.binding6;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the certificate intro screen with start and later buttons.
 */
public abstract class CertificateStartBinding extends androidx.databinding.r_2 {

    public final MaterialButton btnLater;
    public final MaterialButton btnStart;

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * The start button comes before the later button; swapping the arguments swaps the fields.
     */
    public CertificateStartBinding(final androidx.databinding.f_2 f_2, final View view, final MaterialButton btnStart, final MaterialButton btnLater) {
        super(0, view, f_2);
        this.btnStart = btnStart;
        this.btnLater = btnLater;
    }

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
