package com.valviren.mpp.domain.certificatestore.interactors

import linkedin.Result
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import kotlinx.coroutines.flow.Flow

/** Interactor to present a certificate */
interface CertificatePresentationInteractor {
  fun getDataFlow(orderId: String): Flow<CertificatePresentationData>

  /**
   * Returns the LinkedIn result type directly rather than a ResultWrapper.
   */
  suspend fun getLinkedinCertificateData(orderId: String): Result

  fun isShareConnectCodeAvailable(orderId: String): Flow<Boolean>

  /**
   * Records that the certificate was shared through the given channel.
   */
  suspend fun certificateShared(channel: String)
}
