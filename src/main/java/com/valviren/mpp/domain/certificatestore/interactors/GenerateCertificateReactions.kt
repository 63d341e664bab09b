package com.valviren.mpp.domain.certificatestore.interactors

/** Instructions to guide user experience for the purchase of the certificate */
sealed class GenerateCertificateReactions {

  /** Request an address from the user */
  data class AddressRequest(val orderId: String) : GenerateCertificateReactions()

  /** The generated certificate is ready to be presented */
  data class PresentCertificate(val filePath: String, val sittingId: String, val orderId: String) :
    GenerateCertificateReactions()

  /**
   * Tells the UI to hold the order while verification is pending.
   */
  data class HoldVerify(val orderId: String) : GenerateCertificateReactions()
}
