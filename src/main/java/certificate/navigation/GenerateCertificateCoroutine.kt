/*
 * Runs one certificate generation for the view model. It shows the generating state, collects the
 * first reaction from the interactor's flow on the IO dispatcher, maps it to a navigation event,
 * then sets the saved state. A thrown error becomes an error event on progress, and the call still
 * finishes normally.
 */
package certificate.navigation

import app.certificate2.ContactInfoEvent
import app.certificate2.HoldVerifyEvent
import app.certificate2.PresentationEvent
import app.certificate2.DefaultTextStyle
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor
import com.valviren.mpp.domain.certificatestore.interactors.GenerateCertificateReactions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import parcel.EventWrapper

@JvmName(name = "generateCertificateCoroutine")
internal suspend fun generateCertificateCoroutine(
    viewModel: CertificateGenerationViewModel,
    imageFileData: CertificateGenerationInteractor.CertificateImageFileData
) {

    viewModel.uiState.value = CertificateGenerating
    // The catch operator swallows upstream failures after posting the error event, so the flow
    // then completes empty and firstOrNull gives null. Later reactions are never collected.
    val f = viewModel.generationInteractor.generateCertificate(
        sittingId = viewModel.certificateId,
        productId = viewModel.candidateName,
        imageFileData = imageFileData
    )
        .flowOn(
            context = Dispatchers.IO
        )
        .catch { viewModel.progress.value = EventWrapper(DefaultTextStyle.INSTANCE) }
        .firstOrNull()
    // Any reaction outside these three cases, or no reaction at all, maps to null, and no second
    // event is posted.
    when (f) {
        is GenerateCertificateReactions.PresentCertificate -> PresentationEvent(
            f.filePath,
            f.sittingId,
            f.orderId
        )

        is GenerateCertificateReactions.AddressRequest -> ContactInfoEvent(f.orderId)
        is GenerateCertificateReactions.HoldVerify -> HoldVerifyEvent(f.orderId)
        else -> null
    }.also {

        // ImageSaved is set on every path, including failure, so the generating state never stays
        // on screen.
        viewModel.uiState.value = ImageSaved
        if (it != null) {
            viewModel.progress.value = EventWrapper(it)
        }
    }
}
