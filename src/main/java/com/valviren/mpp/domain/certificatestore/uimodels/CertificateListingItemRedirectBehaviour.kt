package com.valviren.mpp.domain.certificatestore.uimodels

/**
 * Denotes where navigation from a certificate listing item should lead.
 */
sealed class CertificateListingItemRedirectBehaviour {
    /**
     * Leads to certificate generation for the sitting; the use case passes the certificate's id as
     * productId.
     */
    data class CertificateGenerationRedirect(
        val productId: String,
        val sittingId: String
    ) : CertificateListingItemRedirectBehaviour()

    /**
     * A stored certificate file is available at [filePath].
     */
    class CertificatePresentationRedirect(
        val filePath: String
    ) : CertificateListingItemRedirectBehaviour()

    /**
     * The certificate is of tier 3, which is delivered via email rather than generated in the
     * app.
     */
    object CertificateViaEmailRedirect : CertificateListingItemRedirectBehaviour()
}
