package app.modules.features.certificatestore.listing

import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour

/**
 * What the certificate listing asks its dialog to do once (in no file; written from
 * `CertificateListingDialogFragment`, which shows [Error] as a toast and navigates for the others).
 */
sealed class ViewState {
    /** The list or a row's certificate could not be had. */
    object Error : ViewState()

    /** A sitting's certificate is not bought yet: the store, for the sitting. */
    class Purchase(@JvmField val sittingId: String, @JvmField val productId: String?) : ViewState()

    /** A bought certificate: its generation or its stored file. */
    class Open(@JvmField val target: CertificateListingItemRedirectBehaviour) : ViewState()

    /** An invalidated sitting, which has no certificate. */
    class Sitting(@JvmField val sittingId: String) : ViewState()

    /** A tier 3 certificate, which comes by e-mail. */
    object RedeemTier3 : ViewState()
}
