/*
 * Translates each certificate redirect behaviour coming from the domain layer into the UI state or
 * event the screen should act on. Most cases build a display event by copying the behaviour's
 * fields one-to-one, while the email and TortaLia cases carry no data and return shared singleton
 * states.
 */
package certificate.redirect

import app.events2.BaseItemState
import app.events2.ButtonState
import app.events2.ChipState
import app.events2.DisplayCertificateErrorEvent
import app.events2.DisplayCertificateGenerationFlowEvent
import app.events2.DisplayCertificatePresentationEvent
import app.events2.DisplayCertificatePurchaseFlowEvent
import app.events2.DisplayCertificateVerifyEvent
import app.events2.DisplayNotCertifiableSittingDialogEvent

import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour

internal fun CertificateRedirectBehaviour.toRedirect(): BaseItemState {
    // The when is used as an expression with no else branch, so the compiler requires every
    // subtype to be covered; adding a new behaviour will not compile until it is mapped here.
    return when (this) {
        is CertificateRedirectBehaviour.CertificateGenerationRedirect -> {
            DisplayCertificateGenerationFlowEvent(
                productId = this.productId,
                sittingId = this.sittingId
            )
        }
        is CertificateRedirectBehaviour.CertificatePresentationRedirect -> {
            DisplayCertificatePresentationEvent(
                certificateFilePath = this.certificateFilePath,
                sittingId = this.sittingId,
                orderId = this.orderId,
                assessmentSkillType = this.assessmentSkillType
            )
        }
        // An object case, matched by equality rather than is, that returns the shared ChipState
        // instance.
        CertificateRedirectBehaviour.CertificateViaEmailRedirect -> ChipState.instance
        is CertificateRedirectBehaviour.CertificateVerifyRedirect -> {
            // Only the order ID is carried across; the verify event takes no sitting ID.
            DisplayCertificateVerifyEvent(
                orderId = this.orderId
            )
        }
        is CertificateRedirectBehaviour.CertificatePurchaseRedirect -> {
            DisplayCertificatePurchaseFlowEvent(
                sittingId = this.sittingId
            )
        }
        // Also an object case with no data, which returns the shared ButtonState instance.
        CertificateRedirectBehaviour.TortaLiaRedirect -> {
            ButtonState.instance
        }
        is CertificateRedirectBehaviour.NotCertifiableSittingRedirect -> {
            // Passes the UI type and security mode through so the dialog can be configured,
            // without any sitting ID.
            DisplayNotCertifiableSittingDialogEvent(
                assessmentUIType = this.assessmentUIType,
                securityMode = this.securityMode
            )
        }
        is CertificateRedirectBehaviour.ErrorRedirect -> {
            DisplayCertificateErrorEvent(
                sittingId = this.sittingId
            )
        }
    }
}
