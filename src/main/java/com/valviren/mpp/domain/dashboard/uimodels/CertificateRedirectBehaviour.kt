/*
 * Sealed hierarchy of the outcomes a certificate action can lead to, where each subtype holds only
 * the values its outcome needs. Because the class is sealed, a when over it can cover every case
 * without an else branch.
 */
package com.valviren.mpp.domain.dashboard.uimodels

import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection
import com.valviren.kmp.core.domain.models.SecurityMode

sealed class CertificateRedirectBehaviour {
    data class CertificateGenerationRedirect(
        val productId: String,
        val sittingId: String
    ) : CertificateRedirectBehaviour()
    data class CertificatePurchaseRedirect(
        val sittingId: String
    ) : CertificateRedirectBehaviour()
    data class CertificatePresentationRedirect(
        val certificateFilePath: String,
        val sittingId: String,
        val orderId: String,
        val assessmentSkillType: TestFormat
    ) : CertificateRedirectBehaviour()

    data class CertificateVerifyRedirect(
        val orderId: String
    ) : CertificateRedirectBehaviour()

    /**
     * Object cases carry no data, so one shared instance serves every use.
     */
    object CertificateViaEmailRedirect : CertificateRedirectBehaviour()

    /**
     * Keeps the sittingId next to the message.
     */
    data class ErrorRedirect(val message: String, val sittingId: String) : CertificateRedirectBehaviour()
    object TortaLiaRedirect : CertificateRedirectBehaviour()
    data class NotCertifiableSittingRedirect(
        val assessmentUIType: TestSection,
        val securityMode: SecurityMode
    ) : CertificateRedirectBehaviour()
}
