package certificate.navigation

import androidx.lifecycle.Observer
import app.binding.keys.ViewIds
import app.certificate2.ContactInfoEvent
import app.certificate2.DefaultTextStyle
import app.certificate2.HoldVerifyEvent
import app.certificate2.PresentationEvent
import app.dialog.ErrorDialogConfig
import com.bumptech.glide.d_2
import com.valviren.R.string as ImagePickerStrings
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import navigation.FragmentNavigation
import parcel.EventWrapper

/**
 * The certificate image picker's observer of its view model's progress events (CertificateDialogCallback's case 3,
 * moved): a generated certificate's next dialog, or the error dialog of a failed step.
 */
internal class ImagePickerEventObserver(private val target: DialogCertificateImagePickerFragment) : Observer<Any> {
    override fun onChanged(input: Any) {
                // Returns early when the wrapped content was already handled, so a repeated
                // delivery neither navigates nor shows a dialog again.
                val event = (input as EventWrapper<*>).getContentIfNotHandled() ?: return
                val fragment = target as DialogCertificateImagePickerFragment
                // All three navigations start from the image picker destination id. Event types
                // not listed below fall through and do nothing.
                if (event is PresentationEvent) {
                    val actionId = ViewIds.certificateImagePicker
                    FragmentNavigation.navigateTo(fragment, actionId, ActionCertificateImagePickerToCertificatePresentationDialog(event.filePath, event.sittingId, event.orderId))
                } else if (event is ContactInfoEvent) {
                    val actionId = ViewIds.certificateImagePicker
                    FragmentNavigation.navigateTo(fragment, actionId, ActionCertificateImagePickerToCertificateContactInfoDialog(event.orderId))
                } else if (event is HoldVerifyEvent) {
                    val actionId = ViewIds.certificateImagePicker
                    FragmentNavigation.navigateTo(fragment, actionId, ActionCertificateImagePickerToVerifyDialog(event.orderId))
                } else if (event is DefaultTextStyle) {
                    // The three error branches differ only in the title, message and button
                    // strings passed to the same dialog call.
                    val dialogTitle = fragment.getString(ImagePickerStrings.certificate_generation_error_title)
                    val dialogBody = fragment.getString(ImagePickerStrings.certificate_generation_error_message)
                    val positiveButton = fragment.getString(ImagePickerStrings.certificate_generation_positive_button)
                    d_2.p(fragment, ErrorDialogConfig(dialogTitle = dialogTitle, dialogBody = dialogBody, positiveButtonText = positiveButton))
                } else if (event is CertificateStateHolder) {
                    val dialogTitle = fragment.getString(ImagePickerStrings.image_picker_image_collection_error_title)
                    val dialogBody = fragment.getString(ImagePickerStrings.image_picker_image_collection_error_message)
                    val positiveButton = fragment.getString(ImagePickerStrings.image_picker_positive_button)
                    d_2.p(fragment, ErrorDialogConfig(dialogTitle = dialogTitle, dialogBody = dialogBody, positiveButtonText = positiveButton))
                } else if (event is CertificateFormatter) {
                    val dialogTitle = fragment.getString(ImagePickerStrings.image_picker_image_rotation_error)
                    val dialogBody = fragment.getString(ImagePickerStrings.image_picker_error_message)
                    val positiveButton = fragment.getString(ImagePickerStrings.image_picker_positive_button)
                    d_2.p(fragment, ErrorDialogConfig(dialogTitle = dialogTitle, dialogBody = dialogBody, positiveButtonText = positiveButton))
                }
    }
}
