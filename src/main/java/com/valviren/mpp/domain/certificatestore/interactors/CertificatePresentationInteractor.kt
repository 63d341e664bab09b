/*
 * Declares read access to a certificate's presentation data, LinkedIn data and share-code
 * availability by order id, plus a suspending notice when it is shared.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import com.valviren.mpp.domain.certificatestore.models.LinkedinCertificateData
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import kotlinx.coroutines.flow.Flow

/** Interactor to present a certificate */
interface CertificatePresentationInteractor {
  fun getDataFlow(orderId: String): Flow<CertificatePresentationData>

  suspend fun getLinkedinCertificateData(orderId: String): Result<LinkedinCertificateData>

  fun isShareConnectCodeAvailable(orderId: String): Flow<Boolean>

  suspend fun certificateShared(channel: String)
}
