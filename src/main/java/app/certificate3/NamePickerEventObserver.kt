/*
 * Reacts to the certificate name picker's view model events by unwrapping each posted EventWrapper
 * and acting on its content once. Two content types lead out of the dialog through
 * FragmentNavigation.navigateFromDialog, each passing the dialog's own destination id with a
 * generated action. The generation error and the picker's own error each build an
 * ErrorDialogConfig from the fragment's string resources and hand it to d_2.p. The generation
 * error uses the certificate_generation strings, and the picker's own error uses the name_picker
 * strings.
 */
package app.certificate3

import androidx.lifecycle.Observer
import app.binding.keys.ViewIds as CertificateViewIds
import app.certificate2.CertificateGenerationError
import app.certificate2.PresentationEvent
import app.dialog.ErrorDialogConfig
import com.bumptech.glide.d_2
import com.valviren.R.string as CertificateStrings
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import navigation.FragmentNavigation
import parcel.EventWrapper

/**
 * The certificate name picker's observer of its view model's reactions (FragmentEventObserver's case 20, moved).
 */
internal class NamePickerEventObserver(private val owner: DialogCertificateNamePickerFragment) : Observer<Any> {
    /**
     * The value is cast to EventWrapper, so posting any other type throws ClassCastException. The
     * when is a statement with no else, so content of a type outside the four handled here is
     * taken from the wrapper and does nothing.
     */
    override fun onChanged(value: Any) {
                (value as EventWrapper<*>).getContentIfNotHandled()?.let { content ->
                    val f = owner as DialogCertificateNamePickerFragment
                    // Only content not yet handled gets here. NameConfirmed goes to the image
                    // picker with product and sitting ids from the view model, and a presentation
                    // event carries its own file path and ids.
                    when (content) {
                        is NameConfirmed -> {
                            // The product and sitting ids are read from the view model when the
                            // event is handled, so they are whatever it holds at that moment.
                            FragmentNavigation.navigateFromDialog(
                                f,
                                CertificateViewIds.certificateNamePickerDialog,
                                ActionCertificateNamePickerToCertificateImagePicker(
                                    f.viewModel.productId,
                                    f.viewModel.sittingId
                                )
                            )
                        }
                        is PresentationEvent -> {
                            // Nothing here reads the view model. The action gets the file path,
                            // sitting id and order id in that order, all from the event.
                            FragmentNavigation.navigateFromDialog(
                                f,
                                CertificateViewIds.certificateNamePickerDialog,
                                ActionCertificateNamePickerToCertificatePresentationDialog(
                                    content.filePath,
                                    content.sittingId,
                                    content.orderId
                                )
                            )
                        }
                        is CertificateGenerationError ->
                            d_2.p(
                                f,
                                ErrorDialogConfig(
                                    f.getString(CertificateStrings.certificate_generation_error_title),
                                    f.getString(CertificateStrings.certificate_generation_error_message),
                                    positiveButtonText = f.getString(CertificateStrings.certificate_generation_positive_button),
                                ),
                            )
                        is NamePickerError ->
                            d_2.p(
                                f,
                                ErrorDialogConfig(
                                    f.getString(CertificateStrings.name_picker_error_title),
                                    f.getString(CertificateStrings.name_picker_error_message),
                                    positiveButtonText = f.getString(CertificateStrings.name_picker_positive_button),
                                ),
                            )
                    }
                }
    }
}
