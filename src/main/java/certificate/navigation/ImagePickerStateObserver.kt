package certificate.navigation

import androidx.lifecycle.Observer
import app.base3.CancelableMarker
import com.bumptech.glide.d_2
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment

/**
 * The certificate image picker's observer of its view model's UI state (FragmentEventObserver's case 18, moved; its
 * `ImagePickerState`, in no file, is the states' base `CertificateBaseViewModel`): the loading dialog shows while the
 * certificate is generated.
 */
internal class ImagePickerStateObserver(private val owner: DialogCertificateImagePickerFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
                // Whether the state carries CancelableMarker decides which of the two d_2 calls
                // runs. No other part of the state is read.
                val isMarked = (value as CertificateBaseViewModel) is CancelableMarker
                val f = owner as DialogCertificateImagePickerFragment
                if (!isMarked) {
                    d_2.n(f)
                } else {
                    d_2.q(f)
                }
    }
}
