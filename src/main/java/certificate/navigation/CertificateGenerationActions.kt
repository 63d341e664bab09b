package certificate.navigation

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor
import kotlinx.coroutines.launch

// The image picker's view model's members that its dialog and binding call, in no file: written from their calls, over
// the view model's own state and its coroutines.

/** Whether a photo is saved (the view model's mapped UI state): the photo's buttons show, the pick button hides. */
val CertificateGenerationViewModel.isLoading: LiveData<Boolean>
    get() = mappedUiState

/** The crash reporter the view model was made with. */
val CertificateGenerationViewModel.logger: CrashReportingProvider
    get() = stringResolver

/** Makes the photo the camera took upright and small ([postfixImageCoroutine]), in the view model's scope. */
fun CertificateGenerationViewModel.postfixImageWorker(contentResolver: ContentResolver, imageUri: Uri) {
    viewModelScope.launch { postfixImageCoroutine(this@postfixImageWorker, contentResolver, imageUri) }
}

/** Turns the photo a quarter ([rotateImageCoroutine]). */
suspend fun CertificateGenerationViewModel.uploadImage(contentResolver: ContentResolver, imageUri: Uri) =
    rotateImageCoroutine(this, contentResolver, imageUri)

/** Generates the certificate with the photo ([generateCertificateCoroutine]). */
suspend fun CertificateGenerationViewModel.generateCertificate(imageFileData: CertificateGenerationInteractor.CertificateImageFileData) =
    generateCertificateCoroutine(this, imageFileData)
