/*
 * Holds typed references to the views of one inflated layout, together with a certificate text
 * description model. The views are a button, a linear container, a constraint layout, an image, a
 * recycler and five text views. The constructor hands the root view to the base binding and stores
 * each view reference, and concrete subclasses implement setResult to attach the model.
 */
package app.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import certificate.CertificateTextualDescriptionViewModel;

public abstract class ResultBinding extends ViewDataBinding {

    /**
     * Default id constant; zero.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * Each view field is final and set once by the constructor, so it keeps pointing at the same
     * view object for the life of the binding.
     */
    public final MaterialButton button;
    public final LinearLayout container;
    public final ConstraintLayout layout;
    public final ImageView image;
    public final RecyclerView recycler;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final MaterialTextView caption;
    public final MaterialTextView footer;
    public final MaterialTextView hint;
    /**
     * Assigned by setResult in subclasses, and may be null until then.
     */
    public CertificateTextualDescriptionViewModel result;

    /**
     * The ten view arguments are stored unchecked, so a null passed here stays null in the
     * matching field.
     */
    public ResultBinding(DataBindingComponent bindingComponent, View view, MaterialButton button,
            LinearLayout container, ConstraintLayout layout, ImageView image,
            RecyclerView recycler,
            MaterialTextView title,
            MaterialTextView subtitle,
            MaterialTextView caption,
            MaterialTextView footer,
            MaterialTextView hint) {
        // Three observed fields are registered with the base binding.
        super(bindingComponent, view, 3);
        this.button = button;
        this.container = container;
        this.layout = layout;
        this.image = image;
        this.recycler = recycler;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.footer = footer;
        this.hint = hint;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setResult(CertificateTextualDescriptionViewModel result);
}
