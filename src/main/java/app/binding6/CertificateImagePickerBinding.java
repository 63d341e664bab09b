/*
 * Abstract binding for the certificate image-picker dialog. It holds the choose, save and cancel
 * buttons, the preview, check and close-check images and an overlay icon. It also holds two
 * variables, the hosting fragment and the generation view model, which subclasses set through the
 * abstract setters. The constructor registers two observed fields with ViewDataBinding, and
 * inflate builds the binding for the image-picker dialog layout through DataBindingUtil.
 */
package app.binding6;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import certificate.navigation.CertificateGenerationViewModel;
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment;
import com.google.android.material.button.MaterialButton;

public abstract class CertificateImagePickerBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton buttonChoose;
    public final ImageView imagePreview;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final ImageView checkImage;

    public final ImageView closeCheckImage;


    public DialogCertificateImagePickerFragment imagePickerFragment;
    public CertificateGenerationViewModel imagePickerViewModel;

    public final AppCompatImageView overlayIcon;


    /**
     * cancelButton comes before saveButton in the argument list. Both are MaterialButton, so
     * swapping them still compiles but crosses the fields. The three ImageView arguments carry the
     * same risk.
     */
    public CertificateImagePickerBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final MaterialButton buttonChoose, final ImageView imagePreview, final MaterialButton cancelButton, final MaterialButton saveButton, final ImageView checkImage, final ImageView closeCheckImage, final AppCompatImageView overlayIcon) {
        super(f_2, view, 2);
        this.buttonChoose = buttonChoose;
        this.imagePreview = imagePreview;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.checkImage = checkImage;
        this.closeCheckImage = closeCheckImage;
        this.overlayIcon = overlayIcon;

    }

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * When attachToRoot is true, the inflated view is added to root, following LayoutInflater
     * rules; otherwise root only supplies layout parameters.
     */
    public static CertificateImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.dialog_certificate_generation_image_picker, root, attachToRoot);
    }

    public abstract void setImagePickerFragment(DialogCertificateImagePickerFragment image);

    public abstract void setImagePickerViewModel(CertificateGenerationViewModel image);

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
