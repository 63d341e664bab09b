/*
 * Abstract binding for the certificate presentation dialog. It shows a PDF inside a nested scroll
 * view, with back, share and download buttons, an extra instruction text, a retake view, a
 * fragment container and an included header binding. Three variables, back and next click
 * listeners and the presentation view model, are set by subclasses through the abstract setters.
 * The constructor registers two observed fields with ViewDataBinding, and inflate builds the
 * binding for the presentation dialog layout.
 */
package app.binding6;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import app.certificate4.CertificatePresentationViewModel;
import com.valviren.coreui.views.PDFView;
import com.google.android.material.button.MaterialButton;

public abstract class PdfViewBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton buttonBack;
    public final MaterialButton buttonDownload;
    public final MaterialButton buttonShare;
    public final ConstraintLayout cl_content;
    public final LinearLayoutCompat containerLayoutButton;
    public final PDFView pdfView;
    public final NestedScrollView pdfViewScroll;
    /**
     * Binding of the included header layout, so the header's views are reached through it rather
     * than through this class.
     */
    public final HeaderBinding toolbarFragment;
    public final AppCompatTextView tvInstructionExtra;
    public final View vShowRetake;
    public final FragmentContainerView webViewContainer;
    public View.OnClickListener onPdfBackClickListener;
    public View.OnClickListener onPdfNextClickListener;
    public CertificatePresentationViewModel pdfViewModel;

    /**
     * Argument order differs from field order: share comes before download, and the header binding
     * is last. The three MaterialButton parameters can be swapped without a compile error, so
     * callers must follow this order.
     */
    public PdfViewBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final MaterialButton buttonBack, final MaterialButton buttonShare, final MaterialButton buttonDownload, final ConstraintLayout cl_content, final LinearLayoutCompat containerLayoutButton, final PDFView pdfView, final NestedScrollView pdfViewScroll, final AppCompatTextView tvInstructionExtra, final View vShowRetake, final FragmentContainerView webViewContainer, final HeaderBinding toolbarFragment) {
        super(f_2, view, 2);
        this.buttonBack = buttonBack;
        this.buttonShare = buttonShare;
        this.buttonDownload = buttonDownload;
        this.cl_content = cl_content;
        this.containerLayoutButton = containerLayoutButton;
        this.pdfView = pdfView;
        this.pdfViewScroll=pdfViewScroll;
        this.tvInstructionExtra = tvInstructionExtra;
        this.vShowRetake = vShowRetake;
        this.webViewContainer = webViewContainer;
        this.toolbarFragment = toolbarFragment;
    }

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * When attachToRoot is true, the inflated dialog view is added to root.
     */
    public static PdfViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.dialog_certificate_presentation, root, attachToRoot);
    }

    /**
     * The setter names do not match the fields onPdfBackClickListener and onPdfNextClickListener;
     * the subclass connects them.
     */
    public abstract void setBackClickListener(View.OnClickListener onclick);

    public abstract void setNextClickListener(View.OnClickListener onclick);

    public abstract void setPdfViewModel(final CertificatePresentationViewModel pdfViewModel);

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
