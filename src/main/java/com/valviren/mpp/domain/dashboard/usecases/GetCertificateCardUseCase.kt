/*
 * Declares how to get, as a flow, the certificate redirect behaviour for one sitting identified by
 * its id.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import kotlinx.coroutines.flow.Flow

interface GetCertificateCardUseCase {
    suspend fun getCertificateCardBehaviour(sittingId: String) : Flow<CertificateRedirectBehaviour>
}
