package app.modules.features.certificatestore.listing

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valviren.R
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour

/** The listing's way to the store for a sitting (in no file; written from `CertificateListingDialogFragment`). */
class PurchaseDirections(private val sittingId: String, private val productId: String?) : NavDirections {
    override val actionId: Int = R.id.action_certificateListingDialog_to_certificateStoreDialog
    override val arguments: Bundle
        get() = bundleOf("sittingId" to sittingId, "productId" to productId)
}

/**
 * The listing's way to a bought certificate (in no file): its generation, with the product and sitting, or the
 * presentation of its stored file.
 */
class OpenDirections(private val target: CertificateListingItemRedirectBehaviour) : NavDirections {
    override val actionId: Int = when (target) {
        is CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect ->
            R.id.action_certificateListingDialog_to_certificateGeneration
        else -> R.id.action_certificateListingDialog_to_certificatePresentation
    }
    override val arguments: Bundle
        get() = when (target) {
            is CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect ->
                bundleOf("productId" to target.productId, "sittingId" to target.sittingId)
            is CertificateListingItemRedirectBehaviour.CertificatePresentationRedirect ->
                bundleOf("certificatePath" to target.filePath)
            else -> Bundle()
        }
}

/** The listing's way to an invalidated sitting (in no file). */
class SittingDirections(private val sittingId: String) : NavDirections {
    override val actionId: Int = R.id.action_certificateListingDialog_to_certificateInvalidSitting
    override val arguments: Bundle
        get() = bundleOf("sittingId" to sittingId)
}
